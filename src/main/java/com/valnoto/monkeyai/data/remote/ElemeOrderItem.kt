package com.valnoto.monkeyai.data.remote

/**
 * 购物订单条目
 */
data class ElemeOrderItem(
    /**
     * 订单编号
     */
    val orderId: String = "",
    /**
     * 业务类型
     */
    val bizType: String = "",
    /**
     * 业务类型描述
     */
    val bizTypeDesc: String = "",
    /**
     * 状态
     */
    val status: String = "",
    /**
     * 状态描述
     */
    val statusDesc: String = "",
    /**
     * 记录类型
     */
    val recordType: String = "",
    /**
     * 订单金额
     */
    val orderAmount: String = "",
    /**
     * 实付金额
     */
    val payAmount: String = "",
    /**
     * 创建时间
     */
    val createTime: String = "",
    /**
     * 下单渠道
     */
    val orderChannel: String = "",
    /**
     * 店铺名称
     */
    val shopName: String = "",
    /**
     * 追踪状态
     */
    val trackStatus: Int = 0,
    /**
     * 追踪状态描述
     */
    val trackStatusDesc: String = "",
    /**
     * 完成时间
     */
    val endTime: String = "",
    /**
     * 物品信息
     */
    val items: List<ElemeOrderGoodsItem> = emptyList()
)
