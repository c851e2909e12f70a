/*
 * Holds membership status; every field has a default, so it builds with no arguments.
 */
package com.valnoto.monkeyai.data.remote

data class MemberOrderStatusData(
    val payStatus: Int = 0,
    val isMember: Boolean = false,
    val memberType: Int = 0,
    val expireTime: String = ""
)
