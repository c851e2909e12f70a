package com.valnoto.monkeyai.data.remote

/**
 * 下一解锁信息
 *
 * @property nextUnlockAmount 下个解锁所需金额
 * @property nextUnlockCondition 下一解锁条件
 */
data class NextUnlockInfo(
    val nextUnlockAmount: String = "",
    val nextUnlockCondition: Int = 0
)
