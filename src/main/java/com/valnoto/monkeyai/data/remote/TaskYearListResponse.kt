/*
 * Wraps TaskYearItem records with a status code, a message, an enabled flag, and top-level reward
 * and threshold values.
 */
package com.valnoto.monkeyai.data.remote

data class TaskYearListResponse(
    val code: Int = 0,
    val message: String = "",
    val enabled: Boolean = false,
    val rewardAmount: String = "0.00",
    val minMonths: Int = 12,
    val minValidBills: Int = 700,
    val data: List<TaskYearItem> = emptyList()
)
