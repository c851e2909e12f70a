/*
 * Holds an AI copy result: either generated content with remaining daily and task counts, or a
 * failure.
 */
package com.valnoto.monkeyai.data.remote

sealed class ShareMediaAiCopyOutcome {
    data class Success(
        val content: String,
        val remainDaily: Int,
        val remainTask: Int
    ) : ShareMediaAiCopyOutcome()

    /**
     * Remaining counts default to null when a failure reports none.
     */
    data class Failure(
        val message: String,
        val remainDaily: Int? = null,
        val remainTask: Int? = null
    ) : ShareMediaAiCopyOutcome()
}
