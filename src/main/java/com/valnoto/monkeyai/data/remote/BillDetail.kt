/*
 * Holds one bill's id, title, amount, date and order number, all required.
 */
package com.valnoto.monkeyai.data.remote

data class BillDetail(
    val id: Int,
    val title: String,
    val amount: Double,
    val billDate: String,
    val orderNo: String
)
