package com.valnoto.monkeyai.data.remote

/** 按账单年列出的列表数据。 */
data class RedPacketYearListData(
    val items: List<RedPacketYearItem>? = null,
    val scopeTip: String = "",
    val rewardAmount: String = "",
    val effectiveRewardAmount: String = "",
    val invited: Boolean = false,
    val invitedYearRewardDeduct: String = "",
)
