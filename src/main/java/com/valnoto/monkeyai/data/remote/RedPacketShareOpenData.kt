/*
 * Holds a single inviter user id string, empty by default.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketShareOpenData(
    val inviterUserId: String = ""
)
