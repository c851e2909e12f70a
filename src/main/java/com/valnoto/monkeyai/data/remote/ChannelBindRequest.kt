/*
 * Wraps one required channel code string that has no default value.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelBindRequest(
    val channelCode: String
)
