/*
 * Holds expense, income, daily-expense and balance amounts as text, plus a date.
 */
package com.valnoto.monkeyai.data.remote

data class BillTolData(
    val expenses: String = "0.0",
    val income: String = "0.0",
    val dayExpenses: String = "0.0",
    val date: String = "",
    val balance: String = "0.0"
)
