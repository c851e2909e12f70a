package app.share.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaAiCopyOutcome
import com.valnoto.monkeyai.data.remote.runShareMediaAiCopy
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.aiDailyUsageLabel
import com.valnoto.monkeyai.data.remote.aiTaskUsageLabel
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import com.valnoto.monkeyai.data.remote.lastAiCopy
import com.valnoto.monkeyai.data.remote.parseRemainSeconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The streamed AI copy so far (each call carries the whole text). */
fun MutableState<String>.applyShareMediaAiCopyEvent(text: String) {
    value = text
}

/** The task's AI quotas as the server reported them (and the new copy); see app.ui3.applyRemainQuota. */
fun MutableState<ShareMediaTaskItem?>.applyRemainQuota(remainDaily: Int?, remainTask: Int?, content: String?) =
    app.ui3.applyRemainQuota(this, remainDaily, remainTask, content)

/** The upload (submission) records of a claim. */
fun navigateToUploadRecords(navController: NavController, claimId: String) =
    navController.navigate("shareMedia/submissions/$claimId")

@Composable
fun TaskTopBar(navController: NavController) = ShareMediaTopBar("任务详情", { navController.popBackStack() })

/** The detail page's bottom bar: the task's action button (sign up, under review, resubmit ...). */
@Composable
fun TaskActionBar(
    isSubmitted: Boolean,
    colors: ShareMediaColors,
    navController: NavController,
    statusText: String,
    onAction: () -> Unit,
    statusStyle: ShareActions,
    isBtnEnabled: Boolean,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    submittingFlag: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(colors.card).navigationBarsPadding().padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val claimId = taskItemState.value?.claimId.orEmpty()
        if (isSubmitted && claimId.isNotBlank() && claimId != "0") {
            Text(
                "查看上传记录",
                color = colors.orange,
                fontSize = 13.sp,
                modifier = Modifier.padding(bottom = 8.dp).clickable { navigateToUploadRecords(navController, claimId) },
            )
        }
        ShareMediaButton(statusText, onAction, style = statusStyle, enabled = isBtnEnabled, loading = submittingFlag.value, fullWidth = true)
    }
}

/** The AI copy of the task: the text so far, the quota left, and the button that generates another one. */
@Composable
fun AiCopyButtonContent(
    task: ShareMediaTask,
    colors: ShareMediaColors,
    canGenerate: Boolean,
    context: Context,
    scope: CoroutineScope,
    aiGenerating: MutableState<Boolean>,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    aiCopyText: MutableState<String>,
    aiCopyError: MutableState<String>,
    aiCopyCount: MutableIntState,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("AI 文案", modifier = Modifier.weight(1f), color = colors.title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(task.aiDailyUsageLabel() + " · " + task.aiTaskUsageLabel(), color = colors.sub, fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
        when {
            aiCopyText.value.isNotBlank() -> Text(aiCopyText.value, color = colors.title, fontSize = 14.sp)
            aiCopyError.value.isNotBlank() -> Text(aiCopyError.value, color = colors.sub, fontSize = 13.sp)
        }
        Spacer(Modifier.height(8.dp))
        ShareMediaButton(
            if (aiGenerating.value) "文案生成中…" else "换一个",
            onClick = {
                val item = taskItemState.value ?: return@ShareMediaButton
                aiGenerating.value = true
                scope.launch {
                    // The task's used counts follow the quotas the server reports.
                    generateAiCopyIntoState(item, context, aiCopyError, aiCopyText, taskItemState, aiGenerating)
                }
            },
            style = if (canGenerate) ShareActions.Primary else ShareActions.Disabled,
            enabled = canGenerate,
            loading = aiGenerating.value,
        )
    }
}

/** Loads the task (claim state, AI copy, review countdown) and, when claimed, the user's own entry for it. */
suspend fun fetchTaskDetail(
    context: Context,
    navController: NavHostController,
    taskId: String,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    claimedFlag: MutableState<Boolean>,
    aiCopyText: MutableState<String>,
    aiCopyHint: MutableState<String>,
    countState: MutableLongState,
    myTask: MutableState<ShareMediaMyTask?>,
    loadingFlag: MutableState<Boolean>,
) {
    try {
        val api = RetrofitManger.shareMediaApi
        val detail = withContext(Dispatchers.IO) { api.getTaskDetail(taskId) }.body()
        if (detail == null || !isShareMediaApiSuccess(detail.code)) {
            context.showMessage(detail?.message ?: "任务不存在")
            navController.popBackStack()
            return
        }
        val item = detail.data
        taskItemState.value = item
        claimedFlag.value = item.claimed
        aiCopyText.value = item.lastAiCopy()
        if (aiCopyText.value.isBlank()) aiCopyHint.value = "点击换一个生成任务文案"
        countState.longValue = parseRemainSeconds(item.remainSeconds)
        if (item.claimed) {
            val mine = withContext(Dispatchers.IO) { api.getMyTasks(1, 100) }.body()
            if (mine != null && isShareMediaApiSuccess(mine.code)) myTask.value = mine.data.firstOrNull { it.task.id == taskId }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.d(e, "load task detail")
        context.showMessage("系统繁忙，请稍后再试")
    } finally {
        loadingFlag.value = false
    }
}

/** While the proof is under review, counts the review wait down each second and reloads the task when it ends. */
suspend fun refreshWhileReviewing(
    isReviewing: Boolean,
    countState: MutableLongState,
    scope: CoroutineScope,
    context: Context,
    navController: NavHostController,
    taskId: String,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    claimedFlag: MutableState<Boolean>,
    aiCopyText: MutableState<String>,
    aiCopyHint: MutableState<String>,
    myTask: MutableState<ShareMediaMyTask?>,
    loadingFlag: MutableState<Boolean>,
) {
    if (!isReviewing || countState.longValue <= 0L) return
    delay(1_000L)
    countState.longValue = (countState.longValue - 1).coerceAtLeast(0)
    if (countState.longValue == 0L) {
        fetchTaskDetail(context, navController, taskId, taskItemState, claimedFlag, aiCopyText, aiCopyHint, countState, myTask, loadingFlag)
    }
}

/**
 * Generates another AI copy of [task] for the apply page: the hint follows the stream's progress, the copy fills
 * in as it streams, and the usage label shows the quota left afterwards.
 */
fun switchAiTask(
    task: ShareMediaTask,
    context: Context,
    scope: CoroutineScope,
    remoteText: MutableState<String>,
    loading: MutableState<Boolean>,
    usageLabel: MutableState<String>,
    localText: MutableState<String>,
    taskText: MutableState<String>,
) {
    if (loading.value) return
    loading.value = true
    remoteText.value = "文案生成中…"
    scope.launch {
        try {
            when (val outcome = runShareMediaAiCopy(task.id, { remoteText.value = it }, { taskText.value = it })) {
                is ShareMediaAiCopyOutcome.Success -> {
                    taskText.value = outcome.content
                    usageLabel.value = "今日剩余${outcome.remainDaily}次 · 本任务剩余${outcome.remainTask}次"
                }
                is ShareMediaAiCopyOutcome.Failure -> {
                    remoteText.value = outcome.message
                    context.showMessage(outcome.message)
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "switch ai copy")
            context.showMessage("系统繁忙，请稍后再试")
        } finally {
            loading.value = false
        }
    }
}

/** Puts [text] on the clipboard. */
fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText("task", text))
    context.showMessage("已复制")
}
