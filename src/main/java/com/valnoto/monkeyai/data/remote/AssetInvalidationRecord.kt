/*
 * Describes one asset invalidation entry, with billing and status fields.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Fields default to empty strings or zero.
 */
data class AssetInvalidationRecord(
    val status: String = "",
    val errorMessage: String = "",
    val createdAt: String = "",
    val comment: String = "",
    val amount: Double = 0.0,
    val billId: Long = 0L,
    val billTime: String = "",
    val channel: Int = 0,
    val assetId: Long = 0L,
)
