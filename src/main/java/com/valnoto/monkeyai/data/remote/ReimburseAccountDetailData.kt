package com.valnoto.monkeyai.data.remote

/**
 * 单个报销账户详情业务数据
 */
data class ReimburseAccountDetailData(
    val id: String,
    val accountName: String,
    val remark: String,
    val pendingAmount: String,
    val reimbursedAmount: String,
    val totalAmount: String,
    val bills: List<ReimburseBillItem> = emptyList(),
    val billTotal: String = "0",
    val userAccountBookId: String = "",
    val accountBookName: String = ""
)
