package com.valnoto.monkeyai.data.remote

// 总热量
data class OwnerTotalHeatData(
    val ownerAddress: String = "",
    val ownerTotalHeat: Long = 0,
    val userId: String = ""
)
