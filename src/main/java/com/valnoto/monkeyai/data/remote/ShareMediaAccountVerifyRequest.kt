/*
 * Verification submission payload; every field except followerCount, which defaults to zero, must
 * be supplied.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAccountVerifyRequest(
    val platformCode: String,
    val homepageUrl: String,
    val followerCount: Int = 0,
    val screenshotUrls: List<String>,
)
