package com.valnoto.monkeyai.data.remote

/**
 * 邀请滚动信息
 */
data class InviteMarqueeData(
    val totalPairs: String = "0",
    val items: List<InviteMarqueeItem> = emptyList()
)
