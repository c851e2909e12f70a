package com.valnoto.monkeyai.data.remote

/** 按账单日期 [billDate] 的分组 */
data class ChainAssetGroup(
    val billDate: String = "",
    val list: List<ChainAssetItem> = emptyList()
)
