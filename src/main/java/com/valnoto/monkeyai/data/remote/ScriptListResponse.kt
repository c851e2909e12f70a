package com.valnoto.monkeyai.data.remote

/**
 * 获取脚本列表响应
 */
data class ScriptListResponse(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: ScriptListData,
    val timestamp: Long
)
