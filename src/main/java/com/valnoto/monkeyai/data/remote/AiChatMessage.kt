/*
 * One chat message with its role and text, its attached bills with their status, a streaming flag,
 * optional audio and image paths, an OCR failure flag and a creation time.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatMessage(
    val id: String,
    val sessionId: String? = null,
    val role: String,
    val content: String = "",
    val bills: List<AiChatBillWithStatus> = emptyList(),
    val isStreaming: Boolean = false,
    val audioPath: String? = null,
    val imagePath: String? = null,
    val localImagePath: String? = null,
    val imageOcrFailed: Boolean = false,
    val createdAt: String? = null
)
