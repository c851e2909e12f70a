/*
 * Bundles a result code, message and already-bound flag, all with zero, empty or false defaults.
 */
package com.valnoto.monkeyai.data.remote

data class ChannelBindApiResponse(
    val code: Int = 0,
    val message: String = "",
    val alreadyBound: Boolean = false
)
