package com.valnoto.monkeyai.data.remote

import app.script2.ScriptStep

/**
 * 脚本详情
 */
data class ScriptDetail(
    val id: Int? = null,
    val name: String,
    val description: String,
    val version: String,
    val author: String? = "",
    val executionMode: String,
    val vars: Map<String, Any>? = null,
    val images: Map<String, Any>? = null,
    val steps: List<ScriptStep>,
    val category: String,
    val tags: List<String>? = null,
    val libraryType: String? = "personal",
    val userId: Int? = null,
    val executionCount: Int? = 0,
    val successCount: Int? = 0,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
