package com.valnoto.monkeyai.data.remote

/**
 * 是否有待确认流水响应
 */
data class ConfirmExistsData(
    val exists: Boolean,
    val count: Int
)
