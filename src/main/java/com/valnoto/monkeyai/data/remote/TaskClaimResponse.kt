/*
 * Carries a code, a message and a reward amount held as a string, each with a default.
 */
package com.valnoto.monkeyai.data.remote

data class TaskClaimResponse(
    val code: Int = 0,
    val message: String = "",
    val rewardAmount: String = ""
)
