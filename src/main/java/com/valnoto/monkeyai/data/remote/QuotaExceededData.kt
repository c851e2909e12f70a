/*
 * Holds integer limit, used and remaining counts for one channel and page type.
 */
package com.valnoto.monkeyai.data.remote

data class QuotaExceededData(
    val channel: Int,
    val page_type: Int,
    val limit: Int,
    val used: Int,
    val remaining: Int
)
