package com.valnoto.monkeyai.data.remote

/**
 * 渠道数据
 */
data class ChannelData(
    val value: Int? = null,  // 渠道值（可能为 null）
    val label: String        // 渠道名称
)
