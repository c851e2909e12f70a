/*
 * Polled job result; every field defaults to zero or empty when absent.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAiResultData(
    val status: Int = 0,
    val content: String = "",
    val failReason: String = "",
    val remainDaily: Int = 0,
    val remainTask: Int = 0,
    val pollAfterMs: Int = 0,
)
