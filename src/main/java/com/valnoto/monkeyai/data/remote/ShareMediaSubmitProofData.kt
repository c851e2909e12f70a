/*
 * Result of submitting proof; every field defaults, with remaining seconds kept as text.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaSubmitProofData(
    val submissionId: String = "",
    val remainSeconds: String = "0",
    val reviewAfter: String = ""
)
