/*
 * One reward entry, whose status is shown through taskRewardStatusText.
 */
package com.valnoto.monkeyai.data.remote

data class TaskRewardItem(
    val id: String = "",
    val taskYear: Int = 0,
    val amount: String = "0.00",
    val status: Int = 0,
    val settleTime: String = "",
    val claimTime: String = ""
)
