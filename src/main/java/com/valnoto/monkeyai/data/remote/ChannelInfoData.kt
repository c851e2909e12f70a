/*
 * Holds a channel's reward and invitation summary, and every field has a default, so an object can
 * be built even when values are missing.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Amounts default to "0.00" and counts to "0" as strings; settleDays is the only Int field,
 * defaulting to 7.
 */
data class ChannelInfoData(
    val channelName: String = "",
    val channelCode: String = "",
    val baseReward: String = "0.00",
    val email12Reward: String = "0.00",
    val currentReward: String = "0.00",
    val settleDays: Int = 7,
    val totalInvitedUsers: String = "0",
    val totalPaidUsers: String = "0",
    val email12QualifiedUsers: String = "0",
    val memberRewardTotal: String = "0.00",
    val email12RewardTotal: String = "0.00",
    val totalReward: String = "0.00",
    val withdrawableAmount: String = "0.00",
    val withdrawnAmount: String = "0.00",
    val pendingAmount: String = "0.00",
)
