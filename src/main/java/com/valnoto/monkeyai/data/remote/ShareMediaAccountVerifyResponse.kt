/*
 * Verification reply; absent fields default to zero, empty strings or PENDING status.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAccountVerifyResponse(
    val code: Int = 0,
    val message: String = "",
    val id: String = "",
    val status: Int = ShareMediaAccountStatus.PENDING,
)
