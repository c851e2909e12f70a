/*
 * Holds one SKU; price is kept as a String, and every field defaults.
 */
package com.valnoto.monkeyai.data.remote

data class MemberSku(
    val id: String = "",
    val skuCode: String = "",
    val skuName: String = "",
    val price: String = "",
    val durationDays: Int = 0,
    val unlockSignDays: Int = 0,
)
