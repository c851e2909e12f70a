package com.valnoto.monkeyai.data.remote

/**
 * No defaults: every field must be supplied. Amount is a Float, so it is inexact.
 */
data class EleData(
    val storeName: String, // 店铺名称
    val status: String, // 状态
    val time: String, // 时间
    val amount: Float, // 金额
    val centerX: Float, // X轴中心点
    val centerY: Float  // Y轴中心点
)
