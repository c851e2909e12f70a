/*
 * Proof payload of task, platform code, shared link and screenshot URLs, with no defaults.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaSubmitProofRequest(
    val taskId: String,
    val platformCode: String,
    val shareUrl: String,
    val screenshotUrls: List<String>
)
