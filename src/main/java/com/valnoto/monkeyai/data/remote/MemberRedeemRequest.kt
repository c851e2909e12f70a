/*
 * Redeem request with only code, which has no default and must be given.
 */
package com.valnoto.monkeyai.data.remote

data class MemberRedeemRequest(
    val code: String,
)
