/*
 * Wraps an optional message string, null when none is given.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatDeleteSessionData(
    val message: String? = null
)
