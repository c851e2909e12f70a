package com.valnoto.monkeyai.data.remote

/**
 * 邮箱账号数据
 */
data class EmailAccountData(
    /**
     * 邮箱地址
     */
    val email: String = "",
    /**
     * 验证码
     */
    val shortCode: String = "",
    /**
     * 创建时间
     */
    val createdAt: Long = 0L,
    /**
     * 提示地址
     */
    val tipsUrl: String = ""
)
