/*
 * Carries a list of years in an acknowledgement request, empty by default.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketAckNotifyRequest(
    val years: List<Int> = emptyList()
)
