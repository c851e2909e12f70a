/*
 * Groups the bill entries that share one billDate string.
 */
package com.valnoto.monkeyai.data.remote

data class AnBillListData (
    val billDate: String,
    val itemList: List<AnBillItemData>,
)
