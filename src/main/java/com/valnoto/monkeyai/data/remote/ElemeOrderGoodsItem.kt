package com.valnoto.monkeyai.data.remote

/**
 * Price stays an unparsed String, and quantity defaults to zero when absent.
 */
data class ElemeOrderGoodsItem(
    val subject: String = "",          // 商品名称
    val quantity: Int = 0,             // 数量
    val price: String = "",            // 价格
    val status: String = "",           // 状态
    val statusDesc: String = "",       // 状态描述
    val imageUrl: String = "",         // 商品图片 URL
)
