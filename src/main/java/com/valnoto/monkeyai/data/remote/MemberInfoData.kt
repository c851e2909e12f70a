/*
 * Membership status record whose defaults describe a non-member with type 0 and empty expiry.
 */
package com.valnoto.monkeyai.data.remote

data class MemberInfoData(
    val isMember: Boolean = false,
    val memberType: Int = 0,
    val expireTime: String = "",
)
