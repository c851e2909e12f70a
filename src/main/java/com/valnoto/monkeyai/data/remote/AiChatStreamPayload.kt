/*
 * Models one event read from an AI chat stream with Gson, where each @SerializedName key binds a
 * JSON field to a property. Every property has a default, so a key missing from the JSON leaves
 * null, or false for duplicate.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * data stays a raw JsonObject, so its inner fields are read by whatever handles the event rather
 * than mapped here.
 */
data class AiChatStreamPayload(
    @SerializedName("type") val type: String? = null,
    @SerializedName("sessionId") val sessionId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("data") val data: JsonObject? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("audioPath") val audioPath: String? = null,
    @SerializedName("imagePath") val imagePath: String? = null,
    @SerializedName("hgBillId") val hgBillId: String? = null,
    @SerializedName("duplicate") val duplicate: Boolean = false,
    @SerializedName("proxyError") val proxyError: String? = null,
    @SerializedName("hgResponse") val hgResponse: AiChatHgResponse? = null
)
