package com.valnoto.monkeyai.data.remote

// 日金额发放记录
data class DayAmountGrantRecord(
    val id: String = "",
    val amount: Double = 0.0,
    val status: Int = 0,
    val createdAt: String = ""
)
