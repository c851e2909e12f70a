package com.valnoto.monkeyai.data.remote

// --- 数据类：获取脚本Token ---

data class ScriptTokenResponse(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: ScriptTokenData,
    val timestamp: Long
)
