/*
 * Wraps a script correction result with a success flag, code, message and timestamp.
 */
package com.valnoto.monkeyai.data.remote

data class AiCorrectScriptResponse(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: AiCorrectData,
    val timestamp: Long
)
