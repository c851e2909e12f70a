package com.valnoto.monkeyai.data.remote

/**
 * 转赠记录
 */
data class AssetTransferRecord(
    val status: String = "",
    val errorMessage: String = "",
    val newOwnerUserName: String = "",
    val newOwnerUserPhone: String = "",
    val createdAt: String = "",
    val comment: String = "",
    val amount: Double = 0.0,
    val billId: Long = 0,
    val billTime: String = "",
    val channel: Int = 0,
    val assetId: Long = 0,
)
