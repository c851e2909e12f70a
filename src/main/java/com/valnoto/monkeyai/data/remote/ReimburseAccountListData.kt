package com.valnoto.monkeyai.data.remote

/**
 * 报销账户列表业务数据
 */
data class ReimburseAccountListData(
    val list: List<ReimburseAccountItem>,
    val totalPendingAmount: String,
    val totalReimbursedAmount: String
)
