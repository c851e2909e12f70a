/*
 * Pairs a channel's numeric id and name with an availability flag; every field is required.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelAvailableData(
    val id: Int,
    val name: String,
    val available: Boolean
)
