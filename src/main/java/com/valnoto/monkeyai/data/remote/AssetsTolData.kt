/*
 * Carries expenses, total and income as strings, each defaulting to "0.00" when omitted.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsTolData(
    val expenses: String = "0.00",
    val total: String = "0.00",
    val income: String = "0.00"
)
