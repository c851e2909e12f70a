package com.valnoto.monkeyai.data.remote

/** 抽奖请求 */
data class RedPacketDrawRequest(
    val year: Int
)
