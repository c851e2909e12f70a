/*
 * Describes sign-in progress for the current week and its daily and weekly rewards.
 */
package com.valnoto.monkeyai.data.remote

/**
 * todaySigned and continuousDays are var, so they can change after construction.
 */
data class SignInStatus(
    var todaySigned: Boolean = false,       // 今日是否已签到
    var continuousDays: Int = 0,            // 连续签到天数
    val weekStatus: List<Boolean> = emptyList(),  // 本周签到状态
    val weekRewards: List<Float> = emptyList(),    // 每日奖励列表
    val weeklyExtraReward: Int = 0          // 本周额外奖励
)
