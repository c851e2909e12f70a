package com.valnoto.monkeyai.data.remote

// 活跃人数
data class OwnerActiveCountData(
    val ownerActiveCount: Long = 0
)
