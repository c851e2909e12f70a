/*
 * Holds one invite record; inviteStatus drives the status helpers, which fall back to isReward and
 * Phone when it is 0.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.SerializedName

data class InviteData(
    val WxName: String,
    val Nickname: String,
    val Phone: String,
    val Reward: String,
    val CreateTime: String,
    val isReward: Boolean,
    val rewardCount: Int = 0,
    @SerializedName("inviteStatus")
    val inviteStatus: Int = 0
)
