/*
 * Carries a chat message for the stream, and every other field defaults to null.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatStreamRequest(
    val message: String,
    val sessionId: String? = null,
    val channel: Int? = null,
    val hgToken: String? = null,
    val categories: List<AiChatCategory>? = null
)
