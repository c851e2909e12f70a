/*
 * Flat stream message whose fields all default to zero or empty, so absent keys still construct.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAiCopyStreamPayload(
    val status: Int = 0,
    val text: String = "",
    val content: String = "",
    val remainDaily: Int = 0,
    val remainTask: Int = 0,
    val message: String = "",
    val code: Int = 0,
)
