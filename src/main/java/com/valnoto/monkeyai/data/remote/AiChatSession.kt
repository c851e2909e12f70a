package com.valnoto.monkeyai.data.remote

/**
 * AI 会话简要信息。
 */
data class AiChatSession(
    val sessionId: String,
    val userId: Long? = null,
    val title: String? = null,
    val messageCount: Int = 0,
    val lastMessageAt: String? = null,
    val createdAt: String? = null
)
