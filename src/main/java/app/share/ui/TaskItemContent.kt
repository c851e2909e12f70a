package app.share.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import app.script.ClickAction
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

class TaskItemContent(
    val items: List<ShareMediaTaskItem>,
    val navController: NavController,
    val scope: CoroutineScope,
    val context: Context,
    val selectedTaskId: MutableState<String?>,
    val expandedState: MutableState<Boolean>,
    val selectedState: MutableState<String>
) {
    @Composable
	fun LazyItemScope.Content(index: Int) {
		// index must lie within items, or this throws IndexOutOfBoundsException.
		val item = items[index]
		val (buttonText, buttonState, claimable) = statusOf(item)
		val task = item.task
		// Highlights only the task whose id matches; a null selection highlights none.
		val isSelectedTask = selectedTaskId.value == item.task.id
		// Keyed on claimable and item, so the action is rebuilt when the item or its claimable
		// status changes.
		val onClaim = remember(claimable, navController, scope, context, item) {
			ShareMediaSubmitAction(claimable, item, scope, selectedTaskId, expandedState, navController, context, selectedState)
		}
		val onDetail = remember(navController, item) { ClickAction(14, navController, item) }
		ShareMediaCard(
			task = task,
			buttonText = buttonText,
			buttonState = buttonState,
			claimable = claimable,
			isSelectedTask = isSelectedTask,
			onClaim = onClaim,
			onDetail = onDetail
		)
	}
}
