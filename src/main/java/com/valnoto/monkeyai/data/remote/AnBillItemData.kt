/*
 * One bill entry; SerializedName binds the JSON key "IsCancelException" to isCancelException,
 * while the other properties bind by their own names.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

data class AnBillItemData(
    val amount: String,
    val comment: String,
    val channel: Int,//渠道
    val iconUrl: String,
    val iconName: String,
    val id: String,
    val billTime: String,
    @SerializedName("IsCancelException") val isCancelException: Boolean
)
