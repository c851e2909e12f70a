/*
 * Holds one redeem record; all fields default, so isValid starts false.
 */
package com.valnoto.monkeyai.data.remote

data class MemberRedeemRecord(
    val code: String = "",
    val durationDays: Int = 0,
    val usedTime: String = "",
    val memberExpireTime: String = "",
    val isValid: Boolean = false,
)
