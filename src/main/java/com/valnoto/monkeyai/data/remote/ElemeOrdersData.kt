package com.valnoto.monkeyai.data.remote

/**
 * 购物订单列表数据
 */
data class ElemeOrdersData(
    /**
     * 订单列表
     */
    val items: List<ElemeOrderItem> = emptyList(),
    /**
     * 是否有下一页
     */
    val hasNext: Boolean = false,
    /**
     * 总记录数（字符串类型）
     */
    val total: String = "0"
)
