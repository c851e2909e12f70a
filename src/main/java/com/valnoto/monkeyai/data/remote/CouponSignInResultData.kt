package com.valnoto.monkeyai.data.remote

/** 优惠券签到结果 data */
data class CouponSignInResultData(
    val success: Boolean = false,
    val alreadySigned: Boolean = false,
    val continuousDays: Int = 0
)
