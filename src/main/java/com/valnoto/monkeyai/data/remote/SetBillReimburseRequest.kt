package com.valnoto.monkeyai.data.remote

// ==================== 设置账单报销状态相关 ====================

/**
 * 设置账单报销状态请求参数
 */
data class SetBillReimburseRequest(
    val billId: Long,
    val reimburseAccountId: Long
)
