/*
 * Carries a response code, message and reward balances held as decimal strings.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Each balance defaults to "0.00", while minWithdrawAmount defaults to "5.00".
 */
data class TaskBalanceResponse(
    val code: Int = 0,
    val message: String = "",
    val withdrawable: String = "0.00",   // 可提现
    val pending: String = "0.00",         // 待结算
    val totalReward: String = "0.00",     // 累计奖励
    val withdrawn: String = "0.00",       // 已提现
    val minWithdrawAmount: String = "5.00"
)
