/*
 * Models one shared social-media account record; every field has a default, so an absent value
 * yields an empty string, zero, empty list or PENDING status.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAccount(
    val id: String = "",
    val platformCode: String = "",
    val platformName: String = "",
    val homepageUrl: String = "",
    val followerCount: Int = 0,
    val screenshotUrls: List<String> = emptyList(),
    val status: Int = ShareMediaAccountStatus.PENDING,
    val statusName: String = "",
    val rejectReason: String = "",
    val auditedAt: String = "",
    val createdAt: String = "",
)
