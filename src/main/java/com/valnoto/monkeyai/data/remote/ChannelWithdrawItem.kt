/*
 * One withdrawal record; amount and times are Strings, status an Int, all defaulted.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelWithdrawItem(
    val id: String = "",
    val amount: String = "0.00",
    val status: Int = 0,
    val rejectReason: String = "",
    val auditTime: String = "",
    val createTime: String = ""
)
