/*
 * Describes one asset authorization entry, with viewer, billing and status fields.
 */
package com.valnoto.monkeyai.data.remote

/**
 * All fields have defaults, so an instance can be built with no arguments.
 */
data class AssetAuthorizationRecord(
    val status: String = "",
    val errorMessage: String = "",
    val viewerUserId: Long = 0L,
    val viewerUserName: String = "",
    val viewerUserPhone: String = "",
    val createdAt: String = "",
    val durationSeconds: Long = 0L,
    val comment: String = "",
    val amount: Double = 0.0,
    val billId: Long = 0L,
    val billTime: String = "",
    val channel: Int = 0,
    val assetId: Long = 0L,
)
