/*
 * Keeps income figures as Strings defaulting to "0", and description defaults to empty.
 */
package com.valnoto.monkeyai.data.remote

data class MonthHairIncome(
    val total: String = "0",
    val income: String = "0",
    val billCount: String = "0",
    val description: String = "",
)
