package com.valnoto.monkeyai.data.remote

/**
 * 确认流水条目
 */
data class ConfirmBillItem(
    val id: Int,
    val videoId: String,
    val channel: FieldWithConf,
    val system: FieldWithConf,
    val dataSourceType: FieldWithConf,
    val title: FieldWithConf,
    val amount: FieldWithConf,
    val billDate: FieldWithConf,
    val orderNo: FieldWithConf,
    val confidence: Float,
    val status: Int
)
