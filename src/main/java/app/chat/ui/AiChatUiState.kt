/*
 * Holds chat state: sessions, the current session id, messages, four progress flags and an
 * optional error, each defaulting to empty, null or false.
 */
package app.chat.ui

import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.AiChatSession

data class AiChatUiState(
    val sessions: List<AiChatSession> = emptyList(),
    val currentSessionId: String? = null,
    val messages: List<AiChatMessage> = emptyList(),
    val isLoadingSessions: Boolean = false,
    val isLoadingMessages: Boolean = false,
    val isStreaming: Boolean = false,
    val isUploadingVoice: Boolean = false,
    val errorMessage: String? = null
)
