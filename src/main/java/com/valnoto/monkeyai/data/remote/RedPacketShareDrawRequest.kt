/*
 * Holds the share channel code for a share draw request.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketShareDrawRequest(
    val shareChannel: Int
)
