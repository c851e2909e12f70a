package com.valnoto.monkeyai.data.remote

/**
 * 资产失效请求
 */
data class InvalidateAssetRequest(
    val billId: Long
)
