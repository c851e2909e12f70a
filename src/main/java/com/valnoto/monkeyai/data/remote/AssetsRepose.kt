/*
 * Holds one asset's group and label ids, its float balance and its name.
 */
package com.valnoto.monkeyai.data.remote

data class AssetsRepose(
    val groupId: String,
    val labelId: String,
    val balance: Float,
    val assetsName: String
)
