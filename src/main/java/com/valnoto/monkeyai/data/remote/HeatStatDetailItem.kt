package com.valnoto.monkeyai.data.remote

/**
 * 算力明细条目
 */
data class HeatStatDetailItem(
    val assetId: String = "",       // 资产ID
    val billId: String = "",        // 账单ID
    val totalGrantCount: String = "" // 总发放算力
)
