/*
 * Job-creation reply; pollAfterMs defaults to 8000 and queueAhead to zero.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAiCreateData(
    val jobId: String = "",
    val pollAfterMs: Int = 8000,
    val queueAhead: Int = 0,
)
