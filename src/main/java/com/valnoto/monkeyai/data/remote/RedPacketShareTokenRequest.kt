/*
 * Wraps one required share token string for a request.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketShareTokenRequest(
    val shareToken: String
)
