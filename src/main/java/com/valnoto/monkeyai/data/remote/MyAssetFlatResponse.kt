package com.valnoto.monkeyai.data.remote

/**
 * l2Flat / l3Flat 扁平列表响应。
 *
 * 与分组列表（[ResponseData]）不同，本响应扁平返回体力流水条目并携带游标分页字段：
 * `hasMore`（是否还有更多页）、`nextCursor`（下一页游标）。
 */
data class MyAssetFlatResponse(
    val code: Int = 0,
    val message: String = "",
    val data: List<MyAssetItem> = emptyList(),
    val nextCursor: String = "",
    val hasMore: Boolean = false
)
