/*
 * Loads the chat session list into uiState. On a 401 it forces a credential refresh and retries
 * exactly once. When no session is selected yet, it switches to the session with the greatest
 * lastMessageAt.
 */
package app.chat.ui

import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun AiChatBillingViewModel.loadSessions() {
    uiState.update { it.copy(isLoadingSessions = true, errorMessage = null) }
    val auth = getAuthorizationHeader(forceRefresh = false)
    // With no authorization header, the loading flag is cleared and no request is made.
    if (auth == null) {
        uiState.update { it.copy(isLoadingSessions = false) }
        return
    }

    try {
        var resp = aiChatApi.getSessions(token = auth)
        if (resp.code() == 401) {
            Timber.i("AiChatBilling: loadSessions 收到 401，自动续登后重试")
            // 强制刷新凭证后重试一次
            val retryAuth = getAuthorizationHeader(forceRefresh = true)
            // If the forced refresh returns null, the original 401 response is kept and handled by
            // the 401 branch below.
            if (retryAuth != null) resp = aiChatApi.getSessions(token = retryAuth)
        }
        val body = resp.body()
        if (resp.isSuccessful && body?.code == 0) {
            val sessions = body.data.data
            uiState.update { it.copy(sessions = sessions, isLoadingSessions = false) }
            // 尚未选中会话时，切换到最近有消息的会话
            if (uiState.value.currentSessionId == null && sessions.isNotEmpty()) {
                // lastMessageAt is compared as a string, and null counts as an empty string. So a
                // session without it is chosen only when every session lacks it.
                switchSession(sessions.maxBy { it.lastMessageAt ?: "" }.sessionId)
            }
        } else if (resp.code() == 401) {
            setErrorMessage("鉴权已失效，请重新登录")
            uiState.update { it.copy(isLoadingSessions = false) }
        } else {
            setErrorMessage("加载会话列表失败: ${body?.message ?: resp.message()}")
            uiState.update { it.copy(isLoadingSessions = false) }
        }
    } catch (e: Exception) {
        Timber.e(e, "loadSessions 异常")
        setErrorMessage("加载会话列表异常: ${e.message}")
        uiState.update { it.copy(isLoadingSessions = false) }
    }
}
