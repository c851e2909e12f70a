/*
 * Sends one chat message over a streamed response and writes its progress and failures into the
 * view model's uiState, making at most two passes. Each pass fetches a bearer header and, on the
 * second pass, resets the target message. It then collects the stream through
 * AiChatStreamCollector, which receives this loop's attempt counter, buffers and retry flag. A
 * pass ends the method on a missing header, an exception, or a stream that did not request a
 * retry, and only a retry request moves on to the next pass. Every uiState write is a
 * compare-and-set loop that rebuilds from the latest value until its own update applies.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatStreamClient
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SendMessageCoroutine(
    private val viewModel: AiChatBillingViewModel,
    private val messageId: String,
    private val message: String,
) {
    suspend fun CoroutineScope.run() {
        val uiStateField = viewModel.uiState
        Timber.i("AiChatBilling: sendMessage coroutine started, getting bearer token...")
        // This is an IntRef rather than a local var so the collector object shares the same
        // counter as this loop.
        val attempts = Ref.IntRef()
        // At most two attempts; the second one forces a fresh bearer token.
        while (attempts.element < 2) {
            // forceRefresh is false on the first pass, when attempts is 0, and true on the second
            // pass, when attempts is 1.
            val bearer = viewModel.getAuthorizationHeader(forceRefresh = attempts.element > 0)
            // A null header ends the method at once with no second pass. The target message gets
            // an error text and stops streaming, and the screen-level streaming flag is switched
            // off.
            if (bearer == null) {
                Timber.e("AiChatBilling: bearer token is null! 鉴权失败 (attempt=${attempts.element})")
                while (true) {
                    val current = uiStateField.value
                    val updatedMessages =
                        current.messages.map { if (it.id == messageId) it.copy(content = "[鉴权失败，无法发送]", isStreaming = false) else it }
                    if (uiStateField.compareAndSet(current, current.copy(messages = updatedMessages))) break
                }
                while (true) {
                    val current = uiStateField.value
                    if (uiStateField.compareAndSet(current, current.copy(isStreaming = false))) break
                }
                return
            }

            Timber.i("AiChatBilling: bearer token obtained (len=${bearer.length}, attempt=${attempts.element}), starting SSE stream...")
            // On the second pass the message's content and bills are cleared and it is marked
            // streaming again, so the new stream does not build on the first pass's partial
            // output.
            if (attempts.element > 0) {
                while (true) {
                    val current = uiStateField.value
                    val updatedMessages = current.messages.map {
                        if (it.id == messageId) it.copy(
                            content = "",
                            bills = emptyList(),
                            isStreaming = true
                        ) else it
                    }
                    if (uiStateField.compareAndSet(current, current.copy(messages = updatedMessages))) break
                }
            }

            // These buffers are created fresh for each pass and handed to the collector, which
            // fills them as events arrive.
            val accumulatedContent = StringBuilder()
            val localAttachments = ArrayList<AiChatBillEvent>()
            // Set by the collector when the stream asks for another attempt.
            val retryRequested = Ref.BooleanRef()
            var err: Exception? = null

            try {
                val token = RetrofitManger.token
                val streamClient: AiChatStreamClient = viewModel.billApiLazy.value
                val sessionId = uiStateField.value.currentSessionId
                // An empty token and an empty category list are sent to stream as null rather than
                // as empty values.
                val localToken = token.takeIf { it.isNotEmpty() }
                val localCategories = viewModel.categories.takeIf { it.isNotEmpty() }

                val flow = streamClient.stream(
                    message = message,
                    sessionId = sessionId,
                    bearerToken = bearer,
                    channel = 0,
                    hgToken = localToken,
                    categories = localCategories
                )
                flow.collect(
                    AiChatStreamCollector(
                        viewModel,
                        message,
                        accumulatedContent,
                        messageId,
                        localAttachments,
                        attempts,
                        retryRequested)
                )
            } catch (e: CancellationException) {
                // Cancellation turns off only the screen-level streaming flag, leaving the
                // message's own flag unchanged. It then rethrows so the coroutine still ends as
                // cancelled.
                while (true) {
                    val current = uiStateField.value
                    if (uiStateField.compareAndSet(current, current.copy(isStreaming = false))) break
                }
                throw e
            } catch (e: Exception) {
                // Any other exception is kept and handled after the try block instead of being
                // rethrown.
                err = e
            }

            // A stream failure ends the method with no retry. The exception message is appended to
            // the content already received, so partial text "Hello" becomes "Hello", then a new
            // line, the network-error tag and the message.
            if (err != null) {
                Timber.e(err, "AiChatBilling: sendMessage 流式异常 (attempt=${attempts.element})")
                while (true) {
                    val current = uiStateField.value
                    val updatedMessages = current.messages.map {
                        if (it.id == messageId) it.copy(
                            content = "${it.content}\n[网络异常] ${err.message}",
                            isStreaming = false
                        ) else it
                    }
                    if (uiStateField.compareAndSet(current, current.copy(messages = updatedMessages))) break
                }
                while (true) {
                    val current = uiStateField.value
                    if (uiStateField.compareAndSet(
                            current, current.copy(
                                isStreaming = false,
                                errorMessage = err.message
                            )
                        )
                    ) break
                }
                return
            }

            // A pass that finishes without a retry request returns here, and this method makes no
            // further state change.
            if (!retryRequested.element) return
            // attempts becomes 1, so the next pass forces a fresh token. If that pass also
            // requests a retry, the counter reaches 2 and the loop exits.
            attempts.element++
        }

        // Reached only after both passes requested a retry. The message and the screen both
        // receive the re-login error, and streaming is switched off.
        Timber.e("AiChatBilling: 连续两次 401，脚本平台鉴权彻底失败")
        while (true) {
            val current = uiStateField.value
            val updatedMessages =
                current.messages.map { if (it.id == messageId) it.copy(content = "[鉴权已失效，请重新登录]", isStreaming = false) else it }
            if (uiStateField.compareAndSet(current, current.copy(messages = updatedMessages))) break
        }
        while (true) {
            val current = uiStateField.value
            if (uiStateField.compareAndSet(
                    current, current.copy(
                        isStreaming = false,
                        errorMessage = "鉴权已失效，请重新登录"
                    )
                )
            ) break
        }
    }
}
