/*
 * Describes one share-media task: its text, time window, platforms, reward and AI usage counters.
 */
package com.valnoto.monkeyai.data.remote

/**
 * All fields default, so partial data still builds; reward and claimed count are strings, AI
 * counters are Ints.
 */
data class ShareMediaTask(
    val id: String = "",
    val title: String = "",
    val detail: String = "",
    val materialGuide: String = "",
    val startAt: String = "",
    val endAt: String = "",
    val platformCodes: List<String> = emptyList(),
    val platforms: List<ShareMediaPlatform> = emptyList(),
    val rewardAmount: String = "",
    val aiEnabled: Boolean = false,
    val aiDailyLimit: Int = 0,
    val aiDailyUsed: Int = 0,
    val aiTaskLimit: Int = 0,
    val aiTaskUsed: Int = 0,
    val claimedCount: String = "0",
    val materialImageUrls: List<String> = emptyList()
)
