/*
 * Holds one bill entry; unlike the record classes, every field is required and amount and ids are
 * strings.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsBillItemData(
    val amount: String,
    val comment: String,
    val isBalance: Boolean,
    val iconUrl: String,
    val iconName: String,
    val nickname: String,
    val assetsName: String,
    val assetsId: String,
    val billType: Int,
    val id: String
)
