package app.share

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.share.ui.claimTask
import app.ui3.applyTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.isProofRejected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The task detail's main button: a claimed task (or a rejected proof) opens its application, an unclaimed one is
 * claimed first; [submitting] shows progress meanwhile.
 */
fun onTaskAction(
    taskItem: ShareMediaTaskItem?,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    navController: NavHostController,
    scope: CoroutineScope,
    submitting: MutableState<Boolean>,
    context: Context,
) {
    val item = taskItem ?: return
    if (submitting.value || (item.submitted && !item.isProofRejected())) return
    if (item.claimed) {
        applyTask(taskItemState, navController)
        return
    }
    submitting.value = true
    scope.launch {
        val tasks = mutableStateOf(listOf(item))
        claimTask(context, tasks, mutableStateOf(emptyList()), mutableStateOf(item.task.id), navController, item)
        taskItemState.value = tasks.value.firstOrNull() ?: item
        submitting.value = false
    }
}
