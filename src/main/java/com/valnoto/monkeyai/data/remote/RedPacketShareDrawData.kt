/*
 * Holds a share draw result: token, prize amount as text, expiry and tip.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketShareDrawData(
    val shareToken: String = "",
    val prizeAmount: String = "",
    val expireAt: String = "",
    val tip: String = "",
)
