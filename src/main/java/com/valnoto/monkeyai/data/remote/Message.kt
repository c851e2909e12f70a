/*
 * Pairs a MessageType with content; timestamp defaults to creation time in epoch milliseconds.
 */
package com.valnoto.monkeyai.data.remote

data class Message(
    val type: MessageType,
    val content: String,
    val timestamp: Long = System.currentTimeMillis(),
    val script: ScriptDetail? = null,
)
