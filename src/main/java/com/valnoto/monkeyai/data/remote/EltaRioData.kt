package com.valnoto.monkeyai.data.remote

import com.valnoto.monkeyai.model.EltaRioPrefs

/**
 * billType defaults to 2 for a positive amount and 1 otherwise, zero included. The channel default
 * reads EltaRioPrefs anew at each construction.
 */
data class EltaRioData(
    val amount: Float,
    val comment: String,
    val billTime: String,
    val channel: Int = EltaRioPrefs.channel,
    val billType: Int = if (amount > 0F) 2 else 1,
    val dataSourceType: Int = 2,
    val system: Int = 1,
    val transactionNo: String,
    val detailJson: String = "",
    val detailJsonStr: String,
    val labelName: String = "",
    val merchantName: String = "",
    val ocrPaths: String = "",
)
