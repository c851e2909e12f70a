/*
 * Pairs a result code and message with identity data, each with a default value.
 */
package com.valnoto.monkeyai.data.remote

data class TaskIdentitySubmitResponse(
    val code: Int = 0,
    val message: String = "",
    val data: TaskIdentityData = TaskIdentityData(),
)
