/*
 * Bundles a bill date, its expense and income as strings, and its bill items.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsBillListData (
  val billDate: String,
  val expenses: String,
  val income: String,
  val itemList: List<AssetsBillItemData>
)
