/*
 * Wraps a list of ChannelQuota entries and adds no logic of its own.
 */
package com.valnoto.monkeyai.data.remote

data class QuotaResponse(
    val channels: List<ChannelQuota>
)
