/*
 * Describes one invited user's registration, paid-member status and email12 progress and rewards.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Reward strings default to "0", not the "0.00" that ChannelInfoData uses.
 */
data class ChannelInvitedUserItem(
    val nickname: String = "",
    val mobilePhone: String = "",
    val phoneRegion: String = "",
    val registerTime: String = "",
    val isPaidMember: Boolean = false,
    val memberReward: String = "0",
    val email12Done: Boolean = false,
    val email12Reward: String = "0",
    val email12MonthCount: Int = 0,
    val email12HairEligibleCount: Int = 0,
    val email12Qualified: Boolean = false,
)
