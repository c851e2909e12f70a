package com.valnoto.monkeyai.data.remote

/** 单个账单年的进度与领取状态。 */
data class RedPacketYearItem(
    val year: Int = 0,
    val status: Int = 0,
    val locked: Boolean = false,
    val unlockAfterYear: Int = 0,
    val claimSource: Int = 0,
    val canClaim: Boolean = false,
    val monthCount: Int = 0,
    val minMonths: Int = 12,
    val missingMonths: List<Int> = emptyList(),
    val wechatMonthCount: Int = 0,
    val alipayMonthCount: Int = 0,
    val wechatMissingMonths: List<Int> = emptyList(),
    val alipayMissingMonths: List<Int> = emptyList(),
    val validBillCount: Int = 0,
    val minValidBills: Int = 700,
    val unlockMinMonths: Int = 12,
    val unlockMinValidBills: Int = 0,
    val invalidCount: Int = 0,
    val rewardAmount: String = "0.00",
    val needNotify: Boolean = false,
)
