/*
 * Holds four page text fields, each defaulting to an empty string.
 */
package com.valnoto.monkeyai.data.remote

data class EmailBillPageConfig(
    val safeBoxTitle: String = "",
    val safeBoxDesc: String = "",
    val tipsTitle: String = "",
    val tipsContent: String = ""
)
