package com.valnoto.monkeyai.data.remote

/**
 * 报销账户下的单条账单节点
 */
data class ReimburseBillItem(
    val id: String,
    val amount: String,
    val iconName: String,
    val iconUrl: String,
    val billTime: String,
    val reimburseStatus: Int,
    val comment: String,
    val accountBookName: String,
    val categoryName: String
)
