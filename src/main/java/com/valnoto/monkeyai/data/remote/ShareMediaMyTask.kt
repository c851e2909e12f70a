/*
 * Holds a claimed share task with its claim id and status. It also keeps the remaining seconds as
 * a string, the reward and an optional latest submission.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaMyTask(
    val task: ShareMediaTask = ShareMediaTask(),
    val claimId: String = "",
    val claimedAt: String = "",
    val status: Int = 0,
    val statusName: String = "",
    val remainSeconds: String = "0",
    val rewardAmount: String = "",
    val lastSubmission: ShareMediaSubmission? = null
)
