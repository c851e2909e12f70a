/*
 * Requests AI-written copy for one task through runShareMediaAiCopy and writes the results into
 * the Compose states passed in. Streamed events update aiCopyText as they arrive, errors reported
 * during the run go to aiCopyError, and the final outcome selects the success or failure branch.
 * aiGenerating is set back to false however the call ends.
 */
package app.share.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.ShareMediaAiCopyOutcome
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.runShareMediaAiCopy
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * 调用模型生成文案，写入任务详情区。
 */
internal suspend fun generateAiCopyIntoState(
    item: ShareMediaTaskItem,
    context: Context,
    aiCopyError: MutableState<String>,
    aiCopyText: MutableState<String>,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    aiGenerating: MutableState<Boolean>
) {
    try {
        when (
            val outcome = runShareMediaAiCopy(
                item.task.id,
                { aiCopyError.value = it },
                { event -> aiCopyText.applyShareMediaAiCopyEvent(event) }
            )
        ) {
            is ShareMediaAiCopyOutcome.Success -> {
                // The final content replaces whatever text was streamed into aiCopyText, and
                // clears any error reported along the way.
                aiCopyText.value = outcome.content
                aiCopyError.value = ""
                taskItemState.applyRemainQuota(
                    outcome.remainDaily,
                    outcome.remainTask,
                    outcome.content
                )
            }

            is ShareMediaAiCopyOutcome.Failure -> {
                // The error message is shown in place only when no text was produced, so partially
                // streamed copy stays visible. The toast below is shown either way.
                if (aiCopyText.value.isBlank()) {
                    aiCopyError.value = outcome.message
                }
                // On failure, the quota values are still applied, but null is passed for the
                // content.
                taskItemState.applyRemainQuota(
                    outcome.remainDaily,
                    outcome.remainTask,
                    null
                )
                context.showMessage(outcome.message)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels. Without this, the general
        // Exception catch below would swallow it.
        throw e
    } catch (e: Exception) {
        Timber.d(e, "ai copy")
        context.showMessage("系统繁忙，请稍后再试")
    } finally {
        aiGenerating.value = false
    }
}
