/*
 * Holds one chat message; billData stays raw JSON that parseHistoryBillData can turn into bills
 * with statuses.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonElement

data class AiChatHistoryMessage(
    val id: Long? = null,
    val sessionId: String? = null,
    val role: String = "assistant",
    val content: String = "",
    val billData: JsonElement? = null,
    val audioPath: String? = null,
    val imagePath: String? = null,
    val createdAt: String? = null
)
