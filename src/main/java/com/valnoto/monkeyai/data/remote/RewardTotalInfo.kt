package com.valnoto.monkeyai.data.remote

/**
 * All defaults give a no-arg constructor, used when data is missing.
 */
data class RewardTotalInfo(
    val rewardTotal: String = "",
    val count: String = "",
    val total: String = "",
    val balance: String = "",
    val inviteCode: String = "",
    val inviteUrl: String = "",
    val oldUserInviteUrl: String = "",
    val inviteDescription: String = ""
)
