/*
 * Groups a list of asset items under one name, with a total string and a separate count.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsListData(
    val groupName: String,
    val total: String,
    val count: Int,
    val itemList: List<AssetsItemData>,
)
