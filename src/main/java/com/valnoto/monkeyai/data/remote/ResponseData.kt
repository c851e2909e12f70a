/*
 * Generic response envelope; Gson parses every instance through ResponseDataDeserializer via the
 * annotation.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ResponseDataDeserializer::class)
data class ResponseData<T>(
    val code: Int,
    val message: String,
    val total: String = "",
    val data: T
)
