/*
 * Models a streamed AI copy run as a sealed set of events (status, text delta, done with remaining
 * quotas, fail), so a `when` over them can be exhaustive.
 */
package com.valnoto.monkeyai.data.remote

sealed class ShareMediaAiCopyStreamEvent {
    data class Status(val status: Int) : ShareMediaAiCopyStreamEvent()
    data class Delta(val text: String) : ShareMediaAiCopyStreamEvent()
    data class Done(
        val content: String,
        val remainDaily: Int,
        val remainTask: Int,
    ) : ShareMediaAiCopyStreamEvent()

    /**
     * fallbackToPoll defaults to false unless the sender sets it.
     */
    data class Fail(
        val message: String,
        val fallbackToPoll: Boolean = false,
    ) : ShareMediaAiCopyStreamEvent()
}
