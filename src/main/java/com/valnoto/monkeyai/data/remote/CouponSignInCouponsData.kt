package com.valnoto.monkeyai.data.remote

/** 优惠券签到券列表响应 */
data class CouponSignInCouponsData(
    val items: List<CouponSignInCouponItem> = emptyList()
)
