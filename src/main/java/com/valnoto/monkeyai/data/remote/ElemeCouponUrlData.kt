package com.valnoto.monkeyai.data.remote

/**
 * Both links default to empty strings, so absent values are never null.
 */
data class ElemeCouponUrlData(
    val h5Url: String = "",            // 完整长链 H5 地址
    val shortLink: String = "",        // 短链
)
