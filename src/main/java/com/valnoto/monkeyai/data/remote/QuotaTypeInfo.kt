/*
 * Pairs a page type and its name with integer limit, used and remaining counts.
 */
package com.valnoto.monkeyai.data.remote

data class QuotaTypeInfo(
    val page_type: Int,
    val name: String,
    val limit: Int,
    val used: Int,
    val remaining: Int
)
