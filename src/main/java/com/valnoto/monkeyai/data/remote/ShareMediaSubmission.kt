/*
 * Records one proof submission for a claimed task, with its share URL, screenshots, status, reject
 * reason, review and audit times, and reward. Every field has a default, and remainSeconds
 * defaults to "0".
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaSubmission(
    val id: String = "",
    val claimId: String = "",
    val taskId: String = "",
    val taskTitle: String = "",
    val platformCode: String = "",
    val platformName: String = "",
    val shareUrl: String = "",
    val screenshotUrls: List<String> = emptyList(),
    val status: Int = 0,
    val statusName: String = "",
    val rejectReason: String = "",
    val remainSeconds: String = "0",
    val reviewAfter: String = "",
    val submittedAt: String = "",
    val auditedAt: String = "",
    val rewardAmount: String = ""
)
