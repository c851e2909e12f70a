/*
 * Holds one bill entry with its amount, date and time kept as strings, next to channel, icon,
 * nickname and edit flags.
 */
package com.valnoto.monkeyai.data.remote

data class BillItemData(
    val amount: String,
    val comment: String,
    val channel: Int,
    val iconUrl: String,
    val iconName: String,
    val nickname: String,
    val assetsName: String,
    val billDate: String,
    val isTotal: Boolean,
    val isEdit: Boolean,
    val id: String,
    val billTime: String
)
