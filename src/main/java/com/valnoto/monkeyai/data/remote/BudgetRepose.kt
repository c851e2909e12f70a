/*
 * Carries a float budget amount; the ids and month are optional and default to null.
 */
package com.valnoto.monkeyai.data.remote

data class BudgetRepose(
    val accountBookId: String? = null, // 账本id
    val labelId: String? = null, // 标签id
    val amount: Float, // 预算金额
    val id: String? = null,
    val month: String? = null // 月份
)
