/*
 * Wraps a numeric code and optional data, which default to zero and null.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatImageOcrEmptyResponse(
    val code: Int = 0,
    val data: AiChatImageOcrEmptyData? = null
)
