package com.valnoto.monkeyai.data.remote

/**
 * 提现解锁数据
 */
data class UserWithdrawUnlockData(
    val unlockAmount: String = "",
    val billCount: Int = 0,
    val isUnlockAll: Boolean = false,
    val nextUnlockProgress: Double = 0.0,
    val nextBillCount: Int = 0,
    val nextUnlockInfo: NextUnlockInfo = NextUnlockInfo()
)
