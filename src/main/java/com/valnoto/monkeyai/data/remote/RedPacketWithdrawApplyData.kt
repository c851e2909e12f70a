/*
 * Holds only an id string, empty when built without arguments.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketWithdrawApplyData(
    val id: String = ""
)
