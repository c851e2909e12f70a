package com.valnoto.monkeyai.data.remote

/**
 * 饿了么订单详情响应
 */
data class ElemeOrderDetailUrlData(
    val url: String = "",              // H5 页面地址
)
