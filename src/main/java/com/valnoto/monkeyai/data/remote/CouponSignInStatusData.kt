package com.valnoto.monkeyai.data.remote

// 签到状态：今日是否已签、连续签到天数
data class CouponSignInStatusData(
    val todaySigned: Boolean = false,
    val continuousDays: Int = 0
)
