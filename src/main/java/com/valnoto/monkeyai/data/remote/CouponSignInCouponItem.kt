package com.valnoto.monkeyai.data.remote

/** 优惠券签到券项 */
data class CouponSignInCouponItem(
    val id: String = "",
    val amount: String = "",
    val status: Int = 0,
    val couponDate: String = "",
    val validUntil: String = "",
    val usedTime: String = ""
)
