/*
 * Describes a bill by title, numeric amount, date and remark.
 */
package com.valnoto.monkeyai.data.remote

data class BillSummary(
    val title: String,
    val amount: Double,
    val date: String,
    val remark: String
)
