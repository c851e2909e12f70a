/*
 * Applies each event of the voice stream to the view model's uiState, updating the transcription
 * and reply messages picked out by the two ids. It shares state with SendVoiceMessage.
 * contentBuffer and bills gather Message text and Bill events across the stream and become the
 * final reply only on Done. The unauthorized flag is set here and read by the sender after
 * collection ends. Done also saves each bill's inferred status and reloads categories, while Error
 * marks both messages as finished.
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
 * Collector for the events of AiChatStreamClient.voiceStream
 */
internal class VoiceStreamCollector(
    private val viewModel: AiChatBillingViewModel,
    private val transcriptionMessageId: String,
    private val contentBuffer: StringBuilder,
    private val replyMessageId: String,
    private val bills: MutableList<AiChatBillEvent>,
    private val unauthorized: Ref.BooleanRef
) : FlowCollector<AiChatStreamEvent> {
    /**
     * Each branch applies its changes through separate update calls, so observers can see the
     * intermediate states between them.
     */
    override suspend fun emit(value: AiChatStreamEvent) {
        val uiState = viewModel.uiState
        Timber.d("AiChatBilling: voiceStream 收到 SSE event: ${value::class.simpleName}")
        when (value) {
            is AiChatStreamEvent.Session -> {
                // The session id is adopted only when none is current; a Session event for a chat
                // that already has a session changes nothing.
                if (uiState.value.currentSessionId.isNullOrEmpty()) {
                    uiState.update { s ->
                        s.copy(
                            messages = s.messages.map {
                                // Messages created before any session existed get the new id, and
                                // messages that already have one keep theirs.
                                if (it.sessionId == null) it.copy(sessionId = value.sessionId) else it
                            },
                            currentSessionId = value.sessionId
                        )
                    }
                    viewModel.addSessionIfAbsent(value.sessionId, "🎙️ 语音消息")
                }
            }

            is AiChatStreamEvent.Transcription -> {
                Timber.d("AiChatBilling: Transcription: text=\"${value.text}\", audioPath=${value.audioPath}")
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { msg ->
                            if (msg.id == transcriptionMessageId) {
                                msg.copy(
                                    content = value.text,
                                    isStreaming = false,
                                    audioPath = value.audioPath
                                )
                            } else msg
                        }
                    )
                }
                // The upload flag clears as soon as the transcription arrives, while the reply can
                // still be streaming.
                uiState.update { s -> s.copy(isUploadingVoice = false) }
            }

            is AiChatStreamEvent.Message -> {
                contentBuffer.append(value.content)
                // The whole accumulated text is trimmed again on every chunk. For example, after
                // chunks "A" and "B" the reply shows trimBeforeJsonFence("AB"), not just the
                // latest piece.
                val displayContent = viewModel.trimBeforeJsonFence(contentBuffer.toString())
                uiState.update { s ->
                    s.copy(messages = s.messages.map {
                        if (it.id == replyMessageId) it.copy(content = displayContent) else it
                    })
                }
            }

            is AiChatStreamEvent.Ocr, is AiChatStreamEvent.OcrEmpty -> Unit

            is AiChatStreamEvent.Bill -> {
                // Bills are only buffered here and reach the message at Done. A stream that errors
                // or ends without Done leaves them unattached.
                bills.add(value.event)
            }

            is AiChatStreamEvent.Done -> {
                // The final text comes from removeJsonFences on the full buffer and replaces the
                // streamed preview that trimBeforeJsonFence produced.
                val finalContent = viewModel.removeJsonFences(contentBuffer.toString())
                // Categories are resolved first, so the status is inferred from the resolved
                // events and those resolved events are what the message keeps.
                val billsResolved = bills.map { viewModel.resolveBillCategory(it) }
                val billsWithStatus = billsResolved.map { ev ->
                    AiChatBillWithStatus(ev, ev.inferBillStatus())
                }
                uiState.update { s ->
                    s.copy(messages = s.messages.map { msg ->
                        if (msg.id == replyMessageId) msg.copy(
                            content = finalContent,
                            bills = billsWithStatus,
                            isStreaming = false
                        ) else msg
                    })
                }
                uiState.update { s ->
                    s.copy(messages = s.messages.map { msg ->
                        if (msg.id == transcriptionMessageId) msg.copy(isStreaming = false) else msg
                    })
                }
                uiState.update { s -> s.copy(isStreaming = false, isUploadingVoice = false) }
                // Without a current session, the statuses are saved under an empty session id.
                val currentSessionId = uiState.value.currentSessionId ?: ""
                for (bws in billsWithStatus) {
                    // Each bill is saved once, keyed by session, reply message id and
                    // resolvedHgBillId.
                    viewModel.saveBillStatus(currentSessionId, replyMessageId, bws.event.resolvedHgBillId, bws.status)
                }
                viewModel.loadBillCategories()
            }

            AiChatStreamEvent.Unauthorized -> {
                // Only the flag is set and the messages are left untouched, so SendVoiceMessage
                // can reset them itself before retrying.
                unauthorized.element = true
            }

            is AiChatStreamEvent.Error -> {
                // The error text is appended to whatever reply has streamed so far rather than
                // replacing it, and the transcription message also stops streaming.
                uiState.update { s ->
                    s.copy(
                        messages = s.messages.map { msg ->
                            if (msg.id == replyMessageId)
                                msg.copy(
                                    content = msg.content + "\n[错误] ${value.message}",
                                    isStreaming = false
                                )
                            else if (msg.id == transcriptionMessageId) msg.copy(isStreaming = false)
                            else msg
                        }
                    )
                }
                uiState.update { s ->
                    s.copy(
                        isStreaming = false,
                        isUploadingVoice = false,
                        errorMessage = value.message
                    )
                }
            }
        }
    }
}
