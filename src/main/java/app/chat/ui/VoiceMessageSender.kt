/*
 * Turns a finished recording into a voice chat send for AiChatBillingViewModel. On a Stopped state
 * it appends a user placeholder and an empty assistant message, and marks the state as streaming
 * and uploading. It then launches SendVoiceMessage in the view model's scope as its requestJob and
 * resets the recorder to IdleState with its temp file reference cleared. An Error state only
 * resets the recorder.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.capture.AudioRecorderManager
import androidx.compose.runtime.State
import com.valnoto.monkeyai.data.remote.AiChatMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * Holds no state of its own; each send call reads recordingState as it is at that moment.
 */
class VoiceMessageSender(
    private val viewModel: AiChatBillingViewModel,
    private val voiceRecorder: AudioRecorderManager,
    private val recordingState: State<AudioRecorderManager.RecordingState>
) {

    fun send() {
        when (val currentState = recordingState.value) {
            is AudioRecorderManager.RecordingState.Stopped -> {
                val audioFile = currentState.file
                Timber.d("AiChatBilling: sendVoiceMessage file=${audioFile.name}, size=${audioFile.length()}, currentSessionId=${viewModel.uiState.value.currentSessionId}")

                // 取消上一次仍在进行的发送
                if (viewModel.uiState.value.isStreaming) {
                    // Runs before the placeholders are added, so the old job stops before
                    // requestJob is replaced.
                    viewModel.cancelPendingSend(force = true)
                }

                // 用户语音占位消息
                val userMessageId = "u_${UUID.randomUUID()}"
                val userMessage = AiChatMessage(
                    id = userMessageId,
                    sessionId = viewModel.uiState.value.currentSessionId,
                    role = "user",
                    content = "🎙️ 语音消息（识别中…）",
                    isStreaming = true
                )
                // 空壳 assistant 消息
                val assistantMessageId = "a_${UUID.randomUUID()}"
                val assistantMessage = AiChatMessage(
                    id = assistantMessageId,
                    sessionId = viewModel.uiState.value.currentSessionId,
                    role = "assistant",
                    content = "",
                    isStreaming = true
                )

                // isUploadingVoice is set here but is not reset anywhere in this class.
                viewModel.uiStateFlow.update { state ->
                    state.copy(
                        messages = state.messages + userMessage + assistantMessage,
                        isStreaming = true,
                        isUploadingVoice = true,
                        errorMessage = null
                    )
                }

                // Stored on the view model so that a session switch, a new send or onCleared can
                // cancel the upload.
                viewModel.requestJob = viewModel.viewModelScope.launch {
                    // 上传语音并完成 assistant 回复
                    SendVoiceMessage(viewModel, audioFile, assistantMessageId, userMessageId).send()
                }

                // The reset runs right after launch rather than after the upload. audioFile was
                // captured above, so clearing tempFile does not change which file SendVoiceMessage
                // receives.
                voiceRecorder._state.value = AudioRecorderManager.RecordingState.IdleState
                voiceRecorder.tempFile = null
            }
            is AudioRecorderManager.RecordingState.Error -> {
                // 录音错误，仅回落 Idle
                voiceRecorder._state.value = AudioRecorderManager.RecordingState.IdleState
                voiceRecorder.tempFile = null
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
