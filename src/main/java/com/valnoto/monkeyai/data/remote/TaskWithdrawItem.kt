/*
 * One withdrawal record, whose status is shown through taskWithdrawStatusText; withdrawType
 * defaults to 2.
 */
package com.valnoto.monkeyai.data.remote

data class TaskWithdrawItem(
    val id: String = "",
    val amount: String = "0.00",
    val status: Int = 0,
    val withdrawType: Int = 2,
    val rejectReason: String = "",
    val auditTime: String = "",
    val createTime: String = ""
)
