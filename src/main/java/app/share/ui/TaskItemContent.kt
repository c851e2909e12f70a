/*
 * Renders the task at one index of items as a card whose button and click handlers come from its
 * status and the shared state holders. statusOf supplies the button text, the button style and
 * whether the button is enabled. The button shows loading while selectedTaskId matches this task.
 * Tapping the card navigates to the task detail route.
 */
package app.share.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

class TaskItemContent(
    val items: List<ShareMediaTaskItem>,
    val navController: NavController,
    val scope: CoroutineScope,
    val context: Context,
    val selectedTaskId: MutableState<String>,
    val expandedState: MutableState<List<ShareMediaAccount>>,
    val selectedState: MutableState<List<ShareMediaTaskItem>>
) {
    @Composable
	fun LazyItemScope.Content(index: Int) {
		val item = items[index]
		val (buttonText, buttonState, claimable) = statusOf(item)
		val task = item.task
		val isSelectedTask = selectedTaskId.value == item.task.id
		// Rebuilt only when one of the listed keys changes; the state holders are passed by
		// reference, not used as keys.
		val onClaim = remember(claimable, navController, scope, context, item) {
			shareMediaSubmit(claimable, item, scope, selectedTaskId, expandedState, navController, context, selectedState)
		}
		val onDetail = remember(navController, item) { { navController.navigate("shareMedia/taskDetail/" + item.task.id) } }
		ShareMediaCard(
			task = task,
			buttonText = buttonText,
			buttonStyle = buttonState,
			buttonEnabled = claimable,
			buttonLoading = isSelectedTask,
			onButtonClick = onClaim,
			onCardClick = onDetail
		)
	}
}
