package com.valnoto.monkeyai.model

/**
 * billType is 2 for a positive amount and 1 for zero or negative.
 */
data class EltaRioData (
    val amount: Float,
    val comment: String,
    val billTime: String,
    val channel: Int = EltaRioPrefs.channel,
    val billType: Int = if (amount > 0) 2 else 1,
    val dataSourceType: Int = 2,
    val system: Int = 1,
    val transactionNo: String,
    val detailJsonStr: String,
    val labelName: String = ""
)
