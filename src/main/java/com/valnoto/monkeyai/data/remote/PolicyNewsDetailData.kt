/*
 * Holds one policy news article in full, including body content and view count; every field has a
 * default.
 */
package com.valnoto.monkeyai.data.remote

data class PolicyNewsDetailData(
    val id: Long = 0,
    val title: String = "",
    val coverImg: String = "",
    val content: String = "",
    val publishedAt: String = "",
    val sourceUrl: String = "",
    val openSourceUrl: Boolean = false,
    val summary: String = "",
    val viewCount: Int = 0,
)
