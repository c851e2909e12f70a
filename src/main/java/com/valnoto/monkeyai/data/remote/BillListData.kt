/*
 * Groups one date's bill entries with that date's expense and income totals as text.
 */
package com.valnoto.monkeyai.data.remote

data class BillListData(
    val billDate: String,
    val expenses: String,
    val income: String,
    val itemList: List<BillItemData>
)
