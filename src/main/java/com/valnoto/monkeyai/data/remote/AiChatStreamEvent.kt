/*
 * Models each step of one streamed chat reply as a sealed event type, so code that consumes the
 * stream can handle every kind exhaustively in a when expression.
 */
package com.valnoto.monkeyai.data.remote

/**
 * 一次对话的流式事件。
 */
sealed class AiChatStreamEvent {
    data class Session(val sessionId: String, val createdAt: String? = null) : AiChatStreamEvent()
    data class Message(val content: String) : AiChatStreamEvent()
    data class Bill(val event: AiChatBillEvent) : AiChatStreamEvent()
    data class Ocr(val text: String, val imagePath: String? = null) : AiChatStreamEvent()
    data class Transcription(val text: String, val audioPath: String? = null) : AiChatStreamEvent()
    data class OcrEmpty(val imagePath: String? = null) : AiChatStreamEvent()
    data class Error(val message: String) : AiChatStreamEvent()
    /**
     * Done and Unauthorized carry no data, so each is a single shared object instance.
     */
    object Done : AiChatStreamEvent()
    object Unauthorized : AiChatStreamEvent()
}
