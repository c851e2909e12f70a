/*
 * Wraps identity status data with a gate flag and a threshold string; every field has a default.
 */
package com.valnoto.monkeyai.data.remote

data class TaskIdentityStatusResponse(
    val code: Int = 0,
    val message: String = "",
    val data: TaskIdentityData = TaskIdentityData(),
    val realnameThreshold: String = "5.00",
    val gateOn: Boolean = false,
)
