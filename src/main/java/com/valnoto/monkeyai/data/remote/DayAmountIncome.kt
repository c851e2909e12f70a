package com.valnoto.monkeyai.data.remote

// 日金额收益统计
data class DayAmountIncome(
    val total: String = "0.00",
    val income: String = "0.00",
    val billCount: Int = 0,
    val description: String = ""
)
