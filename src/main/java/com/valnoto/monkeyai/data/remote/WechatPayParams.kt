package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

// 微信支付参数
data class WechatPayParams(
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    @SerializedName("package") val packageValue: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = ""
)
