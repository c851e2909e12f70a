/*
 * Pairs a bill event with its summary status, which defaults to Recorded.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatBillWithStatus(
    val event: AiChatBillEvent,
    val status: AiChatBillStatus = AiChatBillStatus.Recorded
)
