package com.valnoto.monkeyai.data.remote

/**
 * 删除脚本响应
 */
data class DeleteScriptResponse(
    val success: Boolean,
    val code: Int? = null,
    val message: String? = null,
    val data: Map<String, String>? = null
)
