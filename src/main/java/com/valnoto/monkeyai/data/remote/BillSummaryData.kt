/*
 * Carries bill totals, budget figures and a count; Gson fills totalAmount from either the
 * "totalAmount" or the "amountTotal" key.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

data class BillSummaryData(
    @SerializedName("totalAmount", alternate = ["amountTotal"])
    val totalAmount: String = "0.0",
    val dayAmount: String = "0.0",
    val budgetTotal: String = "0.0",
    val budgetBalance: String = "0.0",
    val billCount: Int = 0
)
