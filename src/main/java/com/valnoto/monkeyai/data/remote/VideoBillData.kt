package com.valnoto.monkeyai.data.remote

/**
 * 视频账单数据（从结果中解析）
 */
data class VideoBillData(
    val title: String,
    val amount: String,
    val billDate: String,
    val channel: Int = 0,
    val confidence: Float = 0f
)
