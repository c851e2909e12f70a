package com.valnoto.monkeyai.data.remote

/**
 * 撤销授权记录
 */
data class AssetRevokeAuthorizationRecord(
    val status: String = "",
    val errorMessage: String = "",
    val viewerUserId: Long = 0,
    val viewerUserName: String = "",
    val viewerUserPhone: String = "",
    val createdAt: String = "",
    val comment: String = "",
    val amount: Double = 0.0,
    val billId: Long = 0,
    val billTime: String = "",
    val channel: Int = 0,
    val assetId: Long = 0,
)
