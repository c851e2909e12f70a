/*
 * Reply to a withdrawal application; isTaskApiSuccess accepts a code of 200 or 0.
 */
package com.valnoto.monkeyai.data.remote

data class TaskWithdrawApplyResponse(
    val code: Int = 0,
    val message: String = "",
    val id: String = ""
)
