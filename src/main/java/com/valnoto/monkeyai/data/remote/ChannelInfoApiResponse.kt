package com.valnoto.monkeyai.data.remote

/**
 * 渠道信息响应
 */
data class ChannelInfoApiResponse(
    val code: Int = 0,
    val message: String = "",
    val isPartner: Boolean = false,
    val email12MinMonths: Int = 12,
    val email12MinBills: Int = 700,
    val data: ChannelInfoData = ChannelInfoData()
)
