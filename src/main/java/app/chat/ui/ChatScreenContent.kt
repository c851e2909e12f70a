/*
 * Lays out the chat screen from the state and callbacks held in the class: an optional background
 * image, then a column with the top bar, an optional error banner, the message list with recording
 * and upload overlays, and the input bar. Reading sessionsState in invoke() makes the layout
 * recompose whenever the view model's UI state changes. User actions either go to the view model
 * or write the shared MutableState fields. Sending, image picking and starting a recording run
 * only through memberGate.requireMemberAccess; stopping, finishing and cancelling do not.
 */
package app.chat.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.coupon.MemberAccessGate
import com.valnoto.monkeyai.data.remote.AiChatSession
import app.capture.AudioRecorderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds everything the chat screen needs, so invoke() can be called as a composable. The
 * recording flag and the bills picked for editing or deleting are MutableState objects passed in
 * by the caller, and this class writes them directly.
 */
data class ChatScreenContent(
    val showIcon: Boolean,
    val contentColor: Color,
    val navigator: NavController,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val viewModel: AiChatBillingViewModel,
    val memberGate: MemberAccessGate,
    val launcher: ActivityResultLauncher<String>,
    val context: Context,
    val audioRecorder: AudioRecorderManager,
    val permissionLauncher: ActivityResultLauncher<String>,
    val sessionsState: State<AiChatUiState>,
    val editingBill: MutableState<ChatBillTarget?>,
    val deletingBill: MutableState<Pair<String, String?>?>,
    val recording: MutableState<Boolean>,
    val recordingState: State<AudioRecorderManager.RecordingState>
) {
    @Composable
    operator fun invoke() {
        // The delegated read subscribes this composable to sessionsState, so every new
        // AiChatUiState redraws the screen.
        val state by sessionsState

        Box(modifier = Modifier.fillMaxSize()) {
            if (showIcon) {
                // Chat background drawable
                Image(
                    painter = painterResource(2131230802),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // When there is no background image, the column paints contentColor itself; when there
            // is one, it stays unpainted so the image shows through.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (!showIcon) Modifier.background(contentColor) else Modifier)
                    .statusBarsPadding()
            ) {
                // If currentSessionId is null or matches no session, find returns null and the
                // default title is used; if several sessions share the id, the first one wins.
                val currentSession: AiChatSession? =
                    state.sessions.find { it.sessionId == state.currentSessionId }
                val title = currentSession?.title ?: "AI 记账助手"
                // Over the background image the top bar stays transparent
                val topBarColor = if (showIcon) Color.Transparent else contentColor

                ChatTopBar(
                    title = title,
                    transparent = showIcon,
                    color = topBarColor,
                    onBack = { navigator.popBackStack() },
                    onMenuClick = { scope.launch { drawerState.open() } },
                    onNewChat = { viewModel.clearMessages() }
                )

                // The banner is shown only while errorMessage is non-null, and dismissing it sets
                // the message back to null.
                state.errorMessage?.let { message ->
                    ErrorBanner(
                        message = message,
                        onDismiss = { viewModel.setErrorMessage(null) }
                    )
                }

                // weight(1f) gives this box whatever height is left after the top bar, banner and
                // input bar.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    // The message callbacks do no work here; they only store the chosen bill in
                    // editingBill or deletingBill for other code to act on.
                    MessageList(
                        messages = state.messages,
                        isLoading = state.isLoadingMessages,
                        isSending = state.isStreaming,
                        onCopy = { messageId, hgBillId, event -> editingBill.value = ChatBillTarget(messageId, hgBillId, event) },
                        onDelete = { messageId, hgBillId -> deletingBill.value = messageId to hgBillId }
                    )

                    // The overlay needs both conditions: the local flag is true and the recorder
                    // reports Recording. Between startRecording() and the recorder's first
                    // Recording state, nothing is drawn.
                    if (recording.value) {
                        val recState = recordingState.value
                        if (recState is AudioRecorderManager.RecordingState.Recording) {
                            RecordingOverlay(
                                elapsedMs = recState.elapsedMs,
                                onCancel = {
                                    audioRecorder.cancelRecording()
                                    recording.value = false
                                }
                            )
                        }
                    }

                    // The processing indicator is drawn after the list and overlay, so it sits on
                    // top of both.
                    if (state.isUploadingVoice) {
                        ProcessingIndicator()
                    }
                }

                // navigationBarsPadding and then imePadding keep the input bar above the system
                // navigation bar and the on-screen keyboard.
                ChatInputBar(
                    isSending = state.isStreaming,
                    isRecording = recording.value,
                    onSend = { text -> memberGate.requireMemberAccess { viewModel.sendMessage(text) } },
                    onStopSending = { viewModel.cancelPendingSend(true) },
                    onPickImage = { memberGate.requireMemberAccess { launcher.launch("image/*") } },
                    onStartRecording = {
                        memberGate.requireMemberAccess {
                            // The permission is checked on every start attempt. The recorder
                            // starts and the flag becomes true only when RECORD_AUDIO is already
                            // granted.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED
                            ) {
                                audioRecorder.startRecording()
                                recording.value = true
                            } else {
                                // When permission is missing, only the request is launched and
                                // recording stays false, so the user must press record again to
                                // start.
                                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        }
                    },
                    onFinishRecording = {
                        audioRecorder.stopRecording()
                        recording.value = false
                    },
                    onCancelRecording = {
                        audioRecorder.cancelRecording()
                        recording.value = false
                    },
                    modifier = Modifier
                        .navigationBarsPadding()
                        .imePadding()
                )
            }
        }
    }
}
