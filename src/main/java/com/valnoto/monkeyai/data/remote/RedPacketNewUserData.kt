/*
 * Holds the new-user red packet amounts and tip texts, all strings defaulting to empty.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketNewUserData(
    val displayAmount: String = "",
    val grantAmount: String = "",
    val unlockedAmount: String = "",
    val unlockTip: String = "",
    val withdrawGapTip: String = "",
    val inviteBonusTip: String = "",
)
