/*
 * Pairs policy news entries with a separate total count; both default to zero or empty.
 */
package com.valnoto.monkeyai.data.remote

data class PolicyNewsListData(
    val total: Int = 0,
    val list: List<PolicyNewsItem> = emptyList(),
)
