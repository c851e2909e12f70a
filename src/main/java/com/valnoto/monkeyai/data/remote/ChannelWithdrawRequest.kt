/*
 * Withdrawal request holding only an amount, a String with no default.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelWithdrawRequest(
    val amount: String
)
