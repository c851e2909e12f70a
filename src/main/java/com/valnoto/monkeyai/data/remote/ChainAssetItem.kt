package com.valnoto.monkeyai.data.remote

/**
 * 资产列表中的单条（[ChainAssetGroup.list] 的元素）。
 */
data class ChainAssetItem(
    val assetId: Long = 0,
    val comment: String = "",
    val amount: Double = 0.0,
    val billId: Long = 0,
    val billTime: String = "",
    val channel: Int = 0,
    val upChainDataStatus: String = "",
    val assetStatus: Int = 0,
    val completedAt: String = "",
    val billLabel: String = ""
)
