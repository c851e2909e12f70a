/*
 * Request body that carries only the task id when creating a job.
 */
package com.valnoto.monkeyai.data.remote

data class ShareMediaAiCreateRequest(
    val taskId: String,
)
