/*
 * Streams the events of an image bill request into the owner's uiState, one emit call per
 * server-sent event. It tracks two chat messages: the image placeholder (placeholderId) and the
 * assistant reply (messageId). Message chunks pile up in textBuffer and bill events in bills. Both
 * buffers come from the caller and are only read on Done. Unauthorized only sets the shared flag,
 * leaving the caller to act after collection ends. OcrEmpty, Done and Error each clear isStreaming
 * on the screen and on the messages they touch.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillWithStatus
import com.valnoto.monkeyai.data.remote.AiChatStreamEvent
import com.valnoto.monkeyai.data.remote.inferBillStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The caller owns textBuffer, bills and unauthorized and must pass fresh instances for each
 * request, since this collector only appends to them and never clears them.
 */
internal class ImageStreamCollector(
    private val owner: AiChatBillingViewModel,
    private val placeholderId: String,
    private val textBuffer: StringBuilder,
    private val messageId: String,
    private val bills: ArrayList<AiChatBillEvent>,
    private val unauthorized: Ref.BooleanRef,
) : FlowCollector<AiChatStreamEvent> {

    override suspend fun emit(value: AiChatStreamEvent): Unit = run {
        val event = value
        val uiState = owner.uiState
        Timber.d("AiChatBilling: imageStream 收到 SSE event: ${event::class.simpleName}")
        when (event) {
            is AiChatStreamEvent.Session -> {
                // A Session event takes effect only while no session is current, so a later
                // Session event never replaces an existing one.
                val current = uiState.value.currentSessionId
                if (current.isNullOrEmpty()) {
                    // Messages that already carry a sessionId keep it. Only messages with a null
                    // sessionId get the new id.
                    uiState.update { s ->
                        s.copy(
                            currentSessionId = event.sessionId,
                            messages = s.messages.map { m ->
                                m.sessionId?.let { m } ?: m.copy(sessionId = event.sessionId)
                            },
                        )
                    }
                    owner.addSessionIfAbsent(event.sessionId, "📷 账单图片")
                }
            }
            is AiChatStreamEvent.Ocr -> {
                // 识别完成：占位消息改为显示服务端图片
                Timber.d("AiChatBilling: Ocr: text=\"${event.text}\", imagePath=${event.imagePath}")
                // The placeholder switches from the local file to the server's imagePath and
                // clears the OCR failure flag.
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == placeholderId) m.copy(content = "", isStreaming = false, imagePath = event.imagePath, localImagePath = null, imageOcrFailed = false)
                            else m
                        },
                    )
                }
                // This clears isStreaming for the whole screen, even though the assistant message
                // at messageId may still receive Message chunks.
                uiState.update { it.copy(isStreaming = false) }
            }
            is AiChatStreamEvent.OcrEmpty -> {
                // 识别结果为空：占位消息显示原图并标记 ocrEmpty，同时移除助手消息。
                Timber.d("AiChatBilling: OcrEmpty: imagePath=${event.imagePath}")
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == placeholderId) m.copy(content = "", isStreaming = false, imagePath = event.imagePath, localImagePath = null, imageOcrFailed = true)
                            else m
                        },
                    )
                }
                // An empty OCR result drops the assistant reply entirely instead of ending it, so
                // no later Done has a message left to fill.
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.filterNot { it.id == messageId },
                        isStreaming = false,
                    )
                }
                owner.loadBillCategories()
            }
            is AiChatStreamEvent.Message -> {
                // The full buffer, not the single chunk, goes to trimBeforeJsonFence, so the shown
                // content is recomputed from all text received so far.
                textBuffer.append(event.content)
                val raw = textBuffer.toString()
                val clean = owner.trimBeforeJsonFence(raw)
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == messageId) m.copy(content = clean) else m
                        },
                    )
                }
            }
            is AiChatStreamEvent.Bill -> bills.add(event.event)
            is AiChatStreamEvent.Done -> {
                // Done replaces the streamed content with the whole buffer after removeJsonFences,
                // so text shown during streaming may differ from the final text.
                val cleanContent = owner.removeJsonFences(textBuffer.toString())
                val resolvedBills = bills.map { owner.resolveBillCategory(it) }
                // Each collected bill is resolved and then paired with its inferred status,
                // keeping arrival order.
                val newBills = resolvedBills.map { AiChatBillWithStatus(it, it.inferBillStatus()) }
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == messageId) m.copy(content = cleanContent, bills = newBills, isStreaming = false) else m
                        },
                    )
                }
                // 图片占位消息结束流式状态
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == placeholderId) m.copy(isStreaming = false) else m
                        },
                    )
                }
                uiState.update { it.copy(isStreaming = false) }
                // If no session id was ever set, the statuses are saved under an empty session id.
                val sessionId = uiState.value.currentSessionId.orEmpty()
                newBills.forEach { status ->
                    owner.saveBillStatus(sessionId, messageId, status.event.resolvedHgBillId, status.status)
                }
                owner.loadBillCategories()
            }
            AiChatStreamEvent.Unauthorized -> unauthorized.element = true
            is AiChatStreamEvent.Error -> {
                // The error is appended on a new line after whatever content has already streamed
                // in, so partial text stays visible.
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == messageId) m.copy(content = "${m.content}\n[错误] ${event.message}", isStreaming = false)
                            else m
                        },
                    )
                }
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { m ->
                            if (m.id == placeholderId) m.copy(isStreaming = false) else m
                        },
                    )
                }
                // errorMessage is set here so the error surfaces on screen as well as in the
                // message.
                uiState.update { it.copy(isStreaming = false, errorMessage = event.message) }
            }
            // Transcription 事件在此忽略。
            is AiChatStreamEvent.Transcription -> Unit
        }
    }
}
