package com.valnoto.monkeyai.data.remote

/**
 * 脚本列表项
 */
data class ScriptItem(
    val id: Int,
    val name: String,
    val description: String,
    val version: String,
    val author: String,
    val executionMode: String,
    val category: String,
    val tags: List<String>?,
    val libraryType: String,
    val executionCount: Int,
    val successCount: Int,
    val createdAt: String,
    val updatedAt: String
)
