/*
 * Holds red packet balance amounts as decimal strings defaulting to "0.00", plus tier details, a
 * success count, a withdrawal flag and a tip.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketBalanceData(
    val withdrawable: String = "0.00",
    val pending: String = "0.00",
    val totalReward: String = "0.00",
    val withdrawn: String = "0.00",
    val voided: String = "0.00",
    val tier: Int = 0,
    val tierFixedAmount: String = "",
    val tierMinAmount: String = "",
    val successCount: Int = 0,
    val canWithdraw: Boolean = false,
    val withdrawTip: String = ""
)
