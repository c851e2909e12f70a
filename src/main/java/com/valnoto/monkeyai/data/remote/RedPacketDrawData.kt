package com.valnoto.monkeyai.data.remote

/**
 * 抽奖返回结果。
 */
data class RedPacketDrawData(
    val success: Boolean? = null,
    val rewardAmount: String = ""
)
