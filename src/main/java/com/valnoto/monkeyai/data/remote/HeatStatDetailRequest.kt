package com.valnoto.monkeyai.data.remote

/**
 * 算力明细请求
 */
data class HeatStatDetailRequest(
    val page: Int = 1,
    val pageSize: Int = 10
)
