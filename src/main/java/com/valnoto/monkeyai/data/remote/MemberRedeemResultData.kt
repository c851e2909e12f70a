/*
 * Holds a redeem result; every field defaults, and duplicated starts false.
 */
package com.valnoto.monkeyai.data.remote

data class MemberRedeemResultData(
    val durationDays: Int = 0,
    val memberExpireTime: String = "",
    val duplicated: Boolean = false,
)
