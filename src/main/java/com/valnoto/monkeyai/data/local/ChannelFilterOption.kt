package com.valnoto.monkeyai.data.local

/** One entry of a channel filter menu: the [PlatformType] channel (-1 = all) and its visible label. */
data class ChannelFilterOption(val channel: Int, val label: String)
