/*
 * Wraps generation data with a success flag, code, message and timestamp.
 */
package com.valnoto.monkeyai.data.remote

data class AiGenerateScriptResponse(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: AiGenerateData,
    val timestamp: Long
)
