/*
 * Shows a task's detail screen from remembered states passed by reference to helpers that fill
 * them: the task item, the user's task, loading and submitting flags, AI copy text and hint, a
 * counter and the previewed image URL. Loading happens when taskId changes and when ObserveRefresh
 * fires. A counter-keyed effect refreshes while the proof is reviewing, and the bottom bar's
 * label, style and enabled state come from statusOf.
 */
package app.ui3

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.share.showImagePreview
import app.share.onTaskAction
import app.share.ui.ShareActions
import app.share.ui.TaskActionBar
import app.share.ui.ShareMediaTaskDetailContent
import androidx.compose.runtime.mutableIntStateOf
import app.share.ui.TaskTopBar
import app.share.ui.fetchTaskDetail
import app.share.ui.ObserveRefresh
import app.share.ui.refreshWhileReviewing
import app.share.ui.statusOf
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.isProofReviewing
import com.valnoto.monkeyai.data.remote.withRemainQuota
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TaskScreen(navController: NavHostController, taskId: String) {
    val colors = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val taskItemState = remember { mutableStateOf<ShareMediaTaskItem?>(null) }
    val myTask = remember { mutableStateOf<ShareMediaMyTask?>(null) }
    val loadingFlag = remember { mutableStateOf(true) }
    val submittingFlag = remember { mutableStateOf(false) }
    val aiCopyText = remember { mutableStateOf("") }
    val aiCopyHint = remember { mutableStateOf("点击换一个生成任务文案") }
    val claimedFlag = remember { mutableStateOf(false) }
    val countState = remember { mutableLongStateOf(0L) }
    val pendingEvent = remember { mutableStateOf<Any?>(null) }
    val payloadState = remember { mutableStateOf<String?>(null) }
    val imagePageIndex = remember { mutableStateOf(0) }
    val aiCopyCount = remember { mutableIntStateOf(0) }
    val aiGenerating = remember { mutableStateOf(false) }

    val previewImage = payloadState.value
    // A non-null payloadState opens the image preview; dismissing it clears the URL, so the next
    // recomposition drops the preview.
    if (previewImage != null) {
        showImagePreview(
            imageUrl = previewImage,
            onDismiss = { payloadState.value = null }
        )
    }
    // Clears any pending event when the screen leaves composition, so it is not held after
    // navigating away.
    DisposableEffect(Unit) {
        onDispose { pendingEvent.value = null }
    }
    LaunchedEffect(taskId) {
        loadTaskDetail(scope, context, navController, taskId, taskItemState, claimedFlag, aiCopyText, aiCopyHint, countState, myTask, loadingFlag)
    }
    ObserveRefresh(navController) {
        loadTaskDetail(scope, context, navController, taskId, taskItemState, claimedFlag, aiCopyText, aiCopyHint, countState, myTask, loadingFlag)
    }
    val taskItem = taskItemState.value
    val isSubmitted = taskItem != null && taskItem.submitted
    val isReviewing = taskItem != null && taskItem.isProofReviewing()
    // Re-runs whenever countState changes or isReviewing flips, so a write to countState by the
    // helpers triggers another pass.
    LaunchedEffect(countState.longValue, isReviewing) {
        refreshWhileReviewing(isReviewing, countState, scope, context, navController, taskId, taskItemState, claimedFlag, aiCopyText, aiCopyHint, myTask, loadingFlag)
    }
    // Before the task loads, the bar shows a fixed label with primary style and an enabled button.
    // Afterwards statusOf gets the counter as text, false, and the reward amount or an empty
    // string.
    val (statusText, statusStyle, isBtnEnabled) = if (taskItem == null) {
        Triple("立即报名", ShareActions.Primary, true)
    } else {
        val daysLeft = countState.longValue.toString()
        val reward = myTask.value?.rewardAmount ?: ""
        statusOf(taskItem, daysLeft, false, reward)
    }
    // The lambda captures taskItem from this composition, so it acts on the item shown when the
    // bar was last composed.
    val onAction: () -> Unit = {
        onTaskAction(taskItem, taskItemState, navController, scope, submittingFlag, context)
    }
    Scaffold(
        topBar = { TaskTopBar(navController) },
        bottomBar = {
            TaskActionBar(isSubmitted, colors, navController, statusText, onAction, statusStyle, isBtnEnabled, taskItemState, submittingFlag)
        },
        containerColor = colors.pageBg
    ) { padding ->
        ShareMediaTaskDetailContent(colors, taskItemState, loadingFlag, imagePageIndex, aiCopyText, aiCopyHint, aiCopyCount, aiGenerating, myTask, payloadState, taskItem, context, scope, padding)
    }
}

/**
 * Replaces the item with a copy whose task carries the new quota. It does nothing unless the item
 * and both quotas are non-null, and a null aiCopy keeps the old copy text.
 */
fun applyRemainQuota(state: MutableState<ShareMediaTaskItem?>, remainQuota: Int?, totalQuota: Int?, aiCopy: String?) {
    val old = state.value
    if (old != null && remainQuota != null && totalQuota != null) {
        state.value = old.copy(
            task = old.task.withRemainQuota(remainQuota, totalQuota),
            aiCopy = aiCopy ?: old.aiCopy
        )
    }
}

/**
 * Does nothing while no task is loaded; otherwise navigates to the apply route built from the task
 * id.
 */
fun applyTask(state: MutableState<ShareMediaTaskItem?>, navController: NavHostController) {
    val currentState = state.value ?: return
    navController.navigate("shareMedia/apply/" + currentState.task.id)
}

/**
 * With platformCodes empty and a first platform whose code is "abc", the route is
 * shareMedia/certCenter/abc. If both sources yield blank codes, the route has no platform segment.
 */
fun openCertCenter(navController: NavHostController, item: ShareMediaTaskItem) {
    var platformCode = item.task.platformCodes.firstOrNull() ?: ""
    // Falls back to the first platform when no usable platform code is set.
    if (platformCode.isBlank()) {
        platformCode = item.task.platforms.firstOrNull()?.code ?: ""
    }
    if (!platformCode.isBlank()) {
        navController.navigate("shareMedia/certCenter/$platformCode")
    } else {
        navController.navigate("shareMedia/certCenter")
    }
}

/**
 * Returns right after launching the fetch in the given scope from rememberCoroutineScope. The
 * fetch therefore outlives a restarted LaunchedEffect but is cancelled when TaskScreen leaves
 * composition.
 */
fun loadTaskDetail(
    scope: CoroutineScope,
    context: Context,
    navController: NavHostController,
    taskId: String,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    claimedFlag: MutableState<Boolean>,
    aiCopyText: MutableState<String>,
    aiCopyHint: MutableState<String>,
    countState: MutableLongState,
    myTask: MutableState<ShareMediaMyTask?>,
    loadingFlag: MutableState<Boolean>
) {
    scope.launch {
        fetchTaskDetail(context, navController, taskId, taskItemState, claimedFlag, aiCopyText, aiCopyHint, countState, myTask, loadingFlag)
    }
}
