package com.valnoto.monkeyai.data.remote

/**
 * 渠道佣金记录项
 */
data class ChannelCommissionItem(
    val orderAmount: String = "0",        // 订单金额（字符串格式）
    val rewardType: Int = 0,              // 奖励类型
    val amount: String = "0.00",          // 佣金金额（字符串格式）
    val status: Int = 0,                  // 状态
    val settleTime: String = "",          // 结算时间
    val createTime: String = "",          // 创建时间
    val payUserPhone: String = ""         // 付款用户电话
)
