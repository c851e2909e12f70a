/*
 * Withdrawal request body; the amount travels as a string and withdrawType defaults to 2.
 */
package com.valnoto.monkeyai.data.remote

data class TaskWithdrawRequest(
    val amount: String,
    val withdrawType: Int = 2
)
