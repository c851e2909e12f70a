package com.valnoto.monkeyai.data.remote

/**
 * 赠送单笔账单权限给某用户的请求体
 */
data class GrantAssetRequest(
    val billId: Long,
    val viewerPhone: String,
    val durationSeconds: Long
)
