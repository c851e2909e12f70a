package com.valnoto.monkeyai.data.remote

/** 实名状态 data 段 */
data class TaskIdentityData(
    val status: Int = 0,
    val verifySource: Int = 0,
    val realNameMask: String = "",
    val idCardMask: String = "",
    val failCode: String = "",
    val failReason: String = "",
    val verifiedAt: String = "",
    val todaySubmitLeft: Int = 0,
    val declarationVer: String = "",
)
