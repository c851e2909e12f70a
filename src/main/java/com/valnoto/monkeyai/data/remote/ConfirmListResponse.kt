package com.valnoto.monkeyai.data.remote

/**
 * 确认流水列表响应
 */
data class ConfirmListResponse(
    val total: Int,
    val list: List<ConfirmBillItem>
)
