/*
 * Holds one budget entry's amount and spent amount as strings, plus display names.
 */
package com.valnoto.monkeyai.data.remote

data class BudgetItemData(
    val id: String,
    val amount: String, // 预算金额
    val userIconName: String, // 用户头像
    val consumAmount: String, // 已消费金额
    val accountBookName: String // 账本名称
)
