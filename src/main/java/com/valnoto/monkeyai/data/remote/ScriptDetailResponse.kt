package com.valnoto.monkeyai.data.remote

/**
 * 脚本详情响应
 */
data class ScriptDetailResponse(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: ScriptDetail,
    val timestamp: Long
)
