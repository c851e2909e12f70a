package com.valnoto.monkeyai.data.remote

/**
 * [data] 为按账单日期分组，每组 [ChainAssetGroup.billDate] 为日期；组内 [ChainAssetGroup.list] 为单条。
 */
data class ChainAssetListResponse(
    val total: Long = 0,
    val data: List<ChainAssetGroup> = emptyList()
)
