package com.valnoto.monkeyai.data.remote

/**
 * Every field has a default, so an empty instance shows zero amounts, but the balance stays empty.
 */
data class BudgetData(
    val totalAmount: String = "0.00", // 预算总金额
    val consumAmount: String = "0.00", // 消费总金额
    val outAmount: String = "0.00", // 超出预算金额
    val dayConsumAmount: String = "0.00", // 日均消费
    val budgetId: String = "", // 预算id
    val progress: Double = 0.0,// 预算进度
    val balance: String = ""   // 预算余额
)
