package com.valnoto.monkeyai.data.remote

/**
 * 取消报销单项
 */
data class CancelBillReimburseRequest(
    val billId: Long
)
