/*
 * Holds one year's task progress: month and bill counts beside their minimum thresholds, plus
 * reward amount and claim time as text.
 */
package com.valnoto.monkeyai.data.remote

data class TaskYearItem(
    val year: Int = 0,
    val status: Int = 0,
    val monthCount: Int = 0,
    val minMonths: Int = 12,
    val missingMonths: List<Int> = emptyList(),
    val validBillCount: Int = 0,
    val minValidBills: Int = 700,
    val invalidCount: Int = 0,
    val rawBillCount: Int = 0,
    val rewardAmount: String = "0.00",
    val claimedAt: String = ""
)
