package com.valnoto.monkeyai.data.remote

/**
 * 报销账户列表中的单个账户项
 */
data class ReimburseAccountItem(
    val id: String,
    val accountName: String,
    val remark: String,
    val userAccountBookId: String,
    val pendingAmount: String,
    val reimbursedAmount: String,
    val totalAmount: String,
    val accountBookName: String
)
