/*
 * Holds one policy news list entry, with the detail record's fields except content and view count.
 */
package com.valnoto.monkeyai.data.remote

data class PolicyNewsItem(
    val id: Long = 0,
    val title: String = "",
    val coverImg: String = "",
    val summary: String = "",
    val publishedAt: String = "",
    val sourceUrl: String = "",
    val openSourceUrl: Boolean = false,
)
