/*
 * Creates an AI copy job for a share task, then reads a stream of its progress and text, and falls
 * back to polling the result endpoint when the stream throws, ends without a final outcome, or
 * asks for polling. The public function reports queue hints through onHint and builds the streamed
 * text that it passes to onStreamingText. The private poller repeats requests at the server's
 * suggested delay until that delay is zero, then maps the job status to an outcome.
 */
package com.valnoto.monkeyai.data.remote

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 先流式生成；失败或不可用时回退轮询。
 */
suspend fun runShareMediaAiCopy(
    taskId: String,
    onHint: (String) -> Unit,
    onStreamingText: (String) -> Unit,
): ShareMediaAiCopyOutcome {
    val api = RetrofitManger.shareMediaApi
    val createResp = withContext(Dispatchers.IO) {
        api.createAiCopy(ShareMediaAiCreateRequest(taskId))
    }
    val body = createResp.body()
    // A missing body or a non-success code ends the flow before any stream or poll starts.
    if (body == null || !isShareMediaApiSuccess(body.code)) {
        return ShareMediaAiCopyOutcome.Failure(body?.message ?: "生成失败")
    }
    val jobId = body.data.jobId
    if (jobId.isBlank()) return ShareMediaAiCopyOutcome.Failure("生成失败")

    if (body.data.queueAhead > 0) {
        onHint("前面还有 ${body.data.queueAhead} 个，请稍候")
    }

    // streamProgress records whether any status or delta arrived, and if so, polling starts
    // without the initial wait.
    var streamProgress = false
    var streamDone: ShareMediaAiCopyOutcome? = null
    val streamed = StringBuilder()
    try {
        RetrofitManger.shareMediaAiCopyStreamClient.stream(jobId).collect { event ->
            when (event) {
                is ShareMediaAiCopyStreamEvent.Status -> {
                    streamProgress = true
                    onHint(if (event.status == 0) "排队中…" else "文案生成中…")
                }
                is ShareMediaAiCopyStreamEvent.Delta -> {
                    streamProgress = true
                    streamed.append(event.text)
                    // Each call passes the whole text so far, not just the new piece; for example,
                    // deltas "ab" then "c" give "ab" then "abc".
                    onStreamingText(streamed.toString())
                }
                is ShareMediaAiCopyStreamEvent.Done -> {
                    onStreamingText(event.content)
                    streamDone =
                        ShareMediaAiCopyOutcome.Success(event.content, event.remainDaily, event.remainTask)
                }
                is ShareMediaAiCopyStreamEvent.Fail -> {
                    streamDone =
                        if (event.fallbackToPoll) null else ShareMediaAiCopyOutcome.Failure(event.message)
                    if (event.fallbackToPoll) {
                        Timber.d("ShareMediaAiCopy: stream fallback to poll, reason=${event.message}")
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled caller is not turned into a poll fallback.
        throw e
    } catch (e: Exception) {
        Timber.e(e, "ShareMediaAiCopy: stream failed, fallback to poll")
        streamDone = null
    }
    // A non-null result from Done or from a Fail without fallback is returned directly; otherwise
    // control falls through to polling.
    streamDone?.let { return it }
    // For example, pollAfterMs 2000 with no stream events means the first poll waits 2000 ms, and
    // any event makes that wait 0.
    val initialWaitMs = if (streamProgress) 0 else body.data.pollAfterMs
    return pollShareMediaAiCopy(api, jobId, initialWaitMs, onHint)
}

private suspend fun pollShareMediaAiCopy(
    api: ShareMediaApi,
    jobId: String,
    firstWaitMs: Int,
    onHint: (String) -> Unit,
): ShareMediaAiCopyOutcome {
    // Negative waits are clamped to 0, so the first request is then sent at once.
    var waitMs = firstWaitMs.coerceAtLeast(0)
    while (coroutineContext.isActive) {
        if (waitMs > 0) delay(waitMs.toLong())
        val pollResp = withContext(Dispatchers.IO) { api.getAiCopyResult(jobId) }
        val pollBody = pollResp.body()
        if (pollBody == null || !isShareMediaApiSuccess(pollBody.code)) {
            return ShareMediaAiCopyOutcome.Failure(pollBody?.message ?: "生成记录不存在")
        }
        val d = pollBody.data
        // A zero pollAfterMs ends polling; status 2 is success, 3 is failure with the remaining
        // counts, and any other status is failure without them.
        if (d.pollAfterMs == 0) {
            return when (d.status) {
                2 -> ShareMediaAiCopyOutcome.Success(d.content, d.remainDaily, d.remainTask)
                3 -> ShareMediaAiCopyOutcome.Failure(
                    d.failReason.ifBlank { "文案生成失败" },
                    d.remainDaily,
                    d.remainTask,
                )
                else -> ShareMediaAiCopyOutcome.Failure(d.failReason.ifBlank { "文案生成失败" })
            }
        }
        // Otherwise the server's next delay is used before the following request.
        waitMs = d.pollAfterMs
        onHint(if (d.status == 0) "排队中…" else "文案生成中…")
    }
    // Reached only when the coroutine is no longer active.
    return ShareMediaAiCopyOutcome.Failure("已取消")
}
