/*
 * Reply to a withdrawal application; all three fields default when absent.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelWithdrawApplyResponse(
    val code: Int = 0,
    val message: String = "",
    val id: String = ""
)
