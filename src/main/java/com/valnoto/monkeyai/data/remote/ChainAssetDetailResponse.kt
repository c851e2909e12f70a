/*
 * Holds the detail of one chain asset as returned by getAssetDetail, combining on-chain fields
 * with bill and owner fields.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Every property has a default, so the class also gets a no-argument constructor, and all dates
 * stay as unparsed strings.
 */
data class ChainAssetDetailResponse(
    val assetId: Long = 0L,
    val contentHash: String = "",
    val txId: String = "",
    val completedAt: String = "",
    val channel: Int = 0,
    val billId: Long = 0L,
    val amount: Double = 0.0,
    val comment: String = "",
    val billTime: String = "",
    val billLabel: String = "",
    val ownerName: String = "",
    val ownerPhone: String = "",
    val ownerAddress: String = "",
    val chainPlatform: String = "",
    val issuer: String = "",
    val upChainDataStatus: String = ""
)
