package com.valnoto.monkeyai.api

/**
 * Wrapper for every response. Endpoints that return no payload use Unit for data.
 */
data class ResponseData<T>(
    val code: Int,
    val message: String,
    val data: T
)
