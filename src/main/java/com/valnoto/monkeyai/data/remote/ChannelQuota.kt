/*
 * One channel's quota settings; types is nullable and defaults to null.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelQuota(
    val channel: Int,
    val name: String,
    val enabled: Boolean,
    val types: List<QuotaTypeInfo>? = null
)
