/*
 * Response listing invited users; every field has a default, and total stays a String.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelInvitedUserListResponse(
    val code: Int = 0,
    val message: String = "",
    val total: String = "0",
    val email12MinMonths: Int = 12,
    val email12MinBills: Int = 700,
    val data: List<ChannelInvitedUserItem> = emptyList()
)
