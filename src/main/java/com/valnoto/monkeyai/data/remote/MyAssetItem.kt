/*
 * Holds one bill entry for an asset, with its amount, time, label and on-chain transaction fields;
 * missing values default to zero or empty.
 */
package com.valnoto.monkeyai.data.remote

data class MyAssetItem(
    val billId: Long = 0,
    val assetId: Long = 0,
    val comment: String = "",
    val amount: String = "",
    val billTime: String = "",
    val channel: Int = 0,
    val billLabel: String = "",
    val billType: Int = 0,
    val upChainDataStatus: String = "",
    val completedAt: String = "",
    val txId: String = "",
    val chainPlatform: String = ""
)
