package com.valnoto.monkeyai.data.remote

/**
 * 按账单日期分组的体力流水组。
 *
 * [billDate] 为服务端按天分组的账单日期。
 * [list] 该日下的体力流水条目。
 */
data class MyAssetGroup(
    val billDate: String = "",
    val list: List<MyAssetItem> = emptyList()
)
