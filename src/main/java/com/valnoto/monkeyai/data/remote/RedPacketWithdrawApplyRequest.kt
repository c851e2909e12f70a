/*
 * Requests a withdrawal of an amount given as text; withdrawType defaults to 2.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketWithdrawApplyRequest(
    val amount: String,
    val withdrawType: Int = 2
)
