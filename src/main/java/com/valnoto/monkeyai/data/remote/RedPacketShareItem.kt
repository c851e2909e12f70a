/*
 * Holds one shared red packet record; amounts and times stay strings, and fields default to empty
 * or zero.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketShareItem(
    val id: String = "",
    val prizeAmount: String = "0.00",
    val status: Int = 0,
    val statusName: String = "",
    val expireAt: String = "",
    val createTime: String = ""
)
