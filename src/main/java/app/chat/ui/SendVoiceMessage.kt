/*
 * Runs one voice upload through the bill API's voice stream, for a chat whose reply and
 * transcription placeholder messages already exist in the view model's uiState. send() makes at
 * most two attempts. Each attempt gets an authorization header, forcing a refresh on the second
 * attempt. It then collects the stream into a VoiceStreamCollector, which does the per-event UI
 * updates, and afterwards reads the shared unauthorizedRef flag that the collector may have set. A
 * missing header, a stream exception or two unauthorized attempts each end by writing an error
 * into the reply message and clearing isStreaming and isUploadingVoice.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Sends a voice message over the voice stream, retrying once after an unauthorized response.
 */
class SendVoiceMessage(
    private val viewModel: AiChatBillingViewModel,
    private val audioFile: File,
    private val replyMessageId: String,
    private val transcriptionMessageId: String,
) {

    /**
     * The failures handled below are reported through uiState rather than thrown, so a normal
     * return does not by itself mean the message went through.
     */
    suspend fun send() {
        val uiState = viewModel.uiState
        // attempt is 0 and then 1. return@repeat moves on to the next attempt and a plain return
        // leaves send(), so falling out of the loop means both attempts were flagged unauthorized.
        repeat(2) { attempt ->
            // Acquire token
            val authorization = viewModel.getAuthorizationHeader(forceRefresh = attempt > 0)

            // A null header ends send() at once, even on attempt 0, without trying the refreshed
            // header.
            if (authorization == null) {
                Timber.e("AiChatBilling: sendVoiceMessage bearer token is null! (attempt=$attempt)")
                uiState.update { s ->
                    s.copy(messages = s.messages.map { msg ->
                        if (msg.id == replyMessageId) msg.copy(content = "[鉴权失败，无法发送]", isStreaming = false) else msg
                    })
                }
                uiState.update { s -> s.copy(isStreaming = false, isUploadingVoice = false) }
                return
            }

            // Before the retry, the reply and transcription messages are reset so that partial
            // text and bills from the rejected attempt are not left on screen.
            if (attempt > 0) {
                // 重置消息占位，为重试做准备
                uiState.update { s ->
                    s.copy(messages = s.messages.map { msg ->
                        if (msg.id == replyMessageId) msg.copy(
                            content = "",
                            bills = emptyList(),
                            isStreaming = true
                        ) else msg
                    })
                }
                uiState.update { s ->
                    s.copy(messages = s.messages.map { msg ->
                        if (msg.id == transcriptionMessageId) msg.copy(
                            content = "🎙️ 语音消息（识别中…）",
                            isStreaming = true
                        ) else msg
                    })
                }
            }

            // The buffers are created fresh for each attempt because the collector appends to
            // them; reusing them would mix the rejected attempt's text and bills into the retry.
            val contentBuffer = StringBuilder()
            val bills = mutableListOf<AiChatBillEvent>()
            val unauthorizedRef = Ref.BooleanRef()
            try {
                // An empty token or an empty category list is passed as null rather than as an
                // empty value.
                val userToken = RetrofitManger.token.takeIf { it.isNotEmpty() }
                val allCategories = viewModel.categories.takeIf { it.isNotEmpty() }
                viewModel.billApiLazy.value.voiceStream(audioFile, uiState.value.currentSessionId, authorization, 0, userToken, allCategories)
                    .collect(
                        VoiceStreamCollector(
                            viewModel,
                            transcriptionMessageId,
                            contentBuffer,
                            replyMessageId,
                            bills,
                            unauthorizedRef
                        )
                    )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops, instead of falling into the
                // next catch and being shown as a network error.
                throw e
            } catch (e: Exception) {
                Timber.w(e, "AiChatBilling: sendVoiceMessage 流式异常 (attempt=$attempt)")
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { msg ->
                            if (msg.id == replyMessageId) msg.copy(content = msg.content + "\n[网络异常] ${e.message}", isStreaming = false) else msg
                        }
                    )
                }
                uiState.update { s ->
                    s.copy(
                        isStreaming = false,
                        isUploadingVoice = false,
                        errorMessage = e.message
                    )
                }
                return
            }

            // The flag is read only after collect has returned, so it reflects any Unauthorized
            // event from the whole stream.
            if (unauthorizedRef.element) {
                // 继续重试
                return@repeat
            }

            // 正常完成，跳出循环
            return
        }
        // 连续两次 401
        Timber.e("AiChatBilling: 语音消息连续两次 401，脚本平台鉴权彻底失败")
        // Reached only when both attempts were flagged unauthorized.
        uiState.update { s ->
            s.copy(messages = s.messages.map { msg ->
                if (msg.id == replyMessageId) msg.copy(content = "[鉴权已失效，请重新登录]", isStreaming = false) else msg
            })
        }
        uiState.update { s ->
            s.copy(isStreaming = false, isUploadingVoice = false, errorMessage = "鉴权已失效，请重新登录")
        }
    }
}
