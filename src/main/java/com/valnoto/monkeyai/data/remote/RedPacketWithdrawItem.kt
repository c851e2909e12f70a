/*
 * Describes one withdrawal record with its amount and times as strings; withdrawType defaults to
 * 2.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketWithdrawItem(
    val id: String = "",
    val amount: String = "0.00",
    val status: Int = 0,
    val statusName: String = "",
    val withdrawType: Int = 2,
    val rejectReason: String = "",
    val createTime: String = ""
)
