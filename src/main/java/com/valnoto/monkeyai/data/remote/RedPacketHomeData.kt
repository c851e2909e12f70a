package com.valnoto.monkeyai.data.remote

/** 红包总览。 */
data class RedPacketHomeData(
    val enabled: Boolean = false,
    val shareEnabled: Boolean = false,
    val newUserEnabled: Boolean = false,
    val years: RedPacketYearListData? = null,
    val balance: RedPacketBalanceData? = null,
    val newUser: RedPacketNewUserData? = null,
    val unreadFriendCount: Int = 0,
    /** 当前可抽取的年份 */
    val drawableYears: List<Int>? = null,
    /** 需要提醒的年份 */
    val needNotifyYears: List<Int>? = null,
)
