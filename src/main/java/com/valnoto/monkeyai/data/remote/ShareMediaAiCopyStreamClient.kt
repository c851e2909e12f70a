/*
 * Opens a GET request for one job id and turns the server's event stream into a Flow of
 * ShareMediaAiCopyStreamEvent values, running the blocking network work on ioDispatcher. stream
 * builds the request and ties the OkHttp call to the collector's Job through cancelWithCollector
 * before executing it. It then branches on status and content type: JSON error bodies go to
 * parseJsonFailure, and event-stream bodies are read line by line into events that parseSseEvent
 * maps. Reading stops at the first Done or Fail, and a stream that ends without either gets a
 * closing Fail.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.CancellationException

/**
 * AI 文案 SSE 流式客户端。
 *
 * - `Accept: text/event-stream`、`Cache-Control: no-cache`
 * - 解析 `data:` / `event:` 行，按空行分段
 * - 失败时服务端可能返回 Content-Type: application/json
 */
class ShareMediaAiCopyStreamClient(
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val gson: Gson = Gson(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The flow is cold, so each collection opens a new HTTP call. Exceptions are caught and
     * emitted as Fail, except cancellation, which is rethrown.
     */
    fun stream(jobId: String): Flow<ShareMediaAiCopyStreamEvent> = flow {
        // This runs before the try block, so an invalid baseUrl makes toHttpUrl throw straight to
        // the collector. The jobId is URL-encoded as a query parameter.
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegments("user/shareMedia/aiCopy/stream")
            .addQueryParameter("jobId", jobId)
            .build()
        // Only the id's length is logged, not the id itself.
        Timber.i("ShareMediaAiCopyStream: url=$url jobIdLen=${jobId.length}")

        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .build()

        val call = client.newCall(request)
        // The handler is registered before execute, so cancelling the collector also cancels a
        // read that is blocked on the socket. The handle is null when the context has no Job.
        val cancelHandle = call.cancelWithCollector()
        try {
            // use closes the response and its stream on every exit from this block.
            call.execute().use { response ->
                val contentType = response.body?.contentType()?.toString().orEmpty()
                Timber.i("ShareMediaAiCopyStream: HTTP ${response.code}, contentType=$contentType")
                val body = response.body
                if (body == null) {
                    emit(ShareMediaAiCopyStreamEvent.Fail("文案生成失败", true))
                    return@use
                }

                when {
                    // 既不是成功的非 JSON 响应，也不是 SSE：按 JSON 错误体解析
                    !(response.isSuccessful && !contentType.contains("application/json") || contentType.contains(
                        "text/event-stream"
                    )) -> {
                        // The JSON branch is taken whenever the content type lacks
                        // text/event-stream and either the status is not 2xx or the type contains
                        // application/json. For example, 200 with application/json, or 500 with
                        // text/html, both land here.
                        val raw = try {
                            // If the body can't be read, an empty string is passed on, so
                            // parseJsonFailure still picks a message from the HTTP code alone.
                            body.string()
                        } catch (e: Exception) {
                            Timber.w(e, "ShareMediaAiCopyStream: 读 JSON 失败")
                            ""
                        }
                        emit(parseJsonFailure(raw, response.code))
                    }
                    // Reached only when the type contains text/event-stream but the status is not
                    // 2xx.
                    !response.isSuccessful -> {
                        emit(ShareMediaAiCopyStreamEvent.Fail("文案生成失败", true))
                    }
                    else -> {
                        val source = body.source()
                        // currentEvent and dataBuilder hold one pending event until a blank line
                        // dispatches it.
                        var currentEvent: String? = null
                        val dataBuilder = StringBuilder()
                        var terminated = false
                        while (!source.exhausted() && !terminated) {
                            // readUtf8Line strips the line terminator. It returns null at end of
                            // input.
                            val rawLine = source.readUtf8Line() ?: break
                            when {
                                rawLine.isEmpty() -> {
                                    // Consecutive blank lines with nothing accumulated are
                                    // ignored.
                                    if (currentEvent != null || dataBuilder.isNotEmpty()) {
                                        val parsed = parseSseEvent(currentEvent, dataBuilder.toString())
                                        if (parsed != null) {
                                            emit(parsed)
                                            // Setting this ends the loop, so anything the server
                                            // sends after Done or Fail is never read.
                                            if (parsed is ShareMediaAiCopyStreamEvent.Done || parsed is ShareMediaAiCopyStreamEvent.Fail) {
                                                terminated = true
                                            }
                                        }
                                        // The buffer is reset even when the event parsed to null,
                                        // so a dropped event does not leak into the next one.
                                        dataBuilder.setLength(0)
                                        currentEvent = null
                                    }
                                }
                                // Lines starting with a colon are SSE comments, for example
                                // keep-alives, and are skipped.
                                rawLine.startsWith(":") -> {
                                    continue
                                }
                                rawLine.startsWith("event:") -> {
                                    currentEvent = rawLine.substring("event:".length).trim()
                                }
                                rawLine.startsWith("data:") -> {
                                    // Several data lines are joined with newlines. For example,
                                    // "data: {" followed by "data: }" gives "{\n}".
                                    if (dataBuilder.isNotEmpty()) {
                                        dataBuilder.append('\n')
                                    }
                                    // trimStart removes all leading whitespace, not just one
                                    // space.
                                    dataBuilder.append(rawLine.substring("data:".length).trimStart())
                                }
                                else -> {
                                    Timber.w("ShareMediaAiCopyStream: 非标准行: \"$rawLine\"")
                                }
                            }
                        }
                        // The input ended without a blank line after the last event, so any
                        // pending event is flushed here.
                        if (!terminated) {
                            val parsed = if (currentEvent != null || dataBuilder.isNotEmpty()) {
                                parseSseEvent(currentEvent, dataBuilder.toString())
                            } else {
                                null
                            }
                            if (parsed != null) {
                                emit(parsed)
                            }
                            // This is true when parsed is null, Status or Delta.
                            if (parsed !is ShareMediaAiCopyStreamEvent.Done && parsed !is ShareMediaAiCopyStreamEvent.Fail) {
                                emit(ShareMediaAiCopyStreamEvent.Fail("连接已断开", true))
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // The call is cancelled here and the exception is rethrown, so the flow still
            // completes as cancelled.
            if (!call.isCanceled()) {
                call.cancel()
            }
            throw e
        } catch (e: Exception) {
            // A cancelled call surfaces as an IO error here. It is only logged and no Fail is
            // emitted.
            if (call.isCanceled()) {
                Timber.i("ShareMediaAiCopyStream: HTTP call canceled")
            } else {
                Timber.e(e, "ShareMediaAiCopyStream: SSE error")
                val finalMessage = e.message ?: "文案生成失败"
                emit(ShareMediaAiCopyStreamEvent.Fail(finalMessage, true))
            }
        } finally {
            // Disposing removes the handler from the Job, so it does not outlive this collection.
            cancelHandle?.dispose()
        }
    }.flowOn(ioDispatcher)

    /**
     * Empty data always yields null, so an event line without data produces nothing, even for
     * done. If the JSON is malformed, payload is null and defaults apply, for example Done with
     * empty content and zero counts. Only JsonSyntaxException is caught here; other exceptions
     * reach stream's catch.
     */
    private fun parseSseEvent(eventName: String?, rawData: String): ShareMediaAiCopyStreamEvent? {
        if (rawData.isEmpty()) return null
        val payload = try {
            gson.fromJson(rawData, ShareMediaAiCopyStreamPayload::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.w(e, "ShareMediaAiCopyStream: 解析 SSE data 失败: $rawData")
            null
        }
        return when (eventName) {
            "status" -> ShareMediaAiCopyStreamEvent.Status(status = payload?.status ?: 0)
            "delta" -> {
                val text = payload?.text.orEmpty()
                // Empty deltas are dropped rather than emitted.
                if (text.isEmpty()) null else ShareMediaAiCopyStreamEvent.Delta(text = text)
            }
            "done" -> ShareMediaAiCopyStreamEvent.Done(
                content = payload?.content.orEmpty(),
                remainDaily = payload?.remainDaily ?: 0,
                remainTask = payload?.remainTask ?: 0
            )
            "error" -> {
                val message = payload?.message
                ShareMediaAiCopyStreamEvent.Fail(
                    if (message.isNullOrBlank()) "文案生成失败" else message,
                    false
                )
            }
            else -> {
                // Data with no event line has a null name and ends up here as well.
                Timber.i("ShareMediaAiCopyStream: 未知事件 name=$eventName data=$rawData")
                null
            }
        }
    }

    /**
     * The flag is false when the body's code is 400 or the HTTP status is 400 or 401. For example,
     * HTTP 500 with {"code":400} gives the generic message and false, while HTTP 401 with no
     * message gives the token message and false.
     */
    private fun parseJsonFailure(raw: String, httpCode: Int): ShareMediaAiCopyStreamEvent.Fail {
        val payload = try {
            gson.fromJson(raw, ShareMediaAiCopyStreamPayload::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.w(e, "ShareMediaAiCopyStream: JSON 解析失败: $raw")
            null
        }
        val code = payload?.code
        val isCredentialsInvalid = code == 400 || httpCode == 400 || httpCode == 401
        val message = payload?.message
        val finalMessage = when {
            // A non-blank server message always wins over the status-based text.
            !message.isNullOrBlank() -> message
            httpCode == 401 -> "token已失效，请重新登录"
            else -> "文案生成失败"
        }
        return ShareMediaAiCopyStreamEvent.Fail(
            finalMessage,
            !isCredentialsInvalid
        )
    }
}

/**
 * Cancels this call as soon as the collecting coroutine is cancelled, so a read blocked in it stops
 * at once. The handle is disposed when the stream ends.
 */
@OptIn(InternalCoroutinesApi::class)
internal suspend fun Call.cancelWithCollector(): DisposableHandle? =
    currentCoroutineContext()[Job]?.invokeOnCompletion(onCancelling = true) { cancel() }
