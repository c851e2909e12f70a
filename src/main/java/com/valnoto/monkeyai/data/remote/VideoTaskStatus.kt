package com.valnoto.monkeyai.data.remote

/**
 * 视频生成任务状态响应
 */
data class VideoTaskStatus(
    val taskId: String,
    val status: Int,
    val createdAt: Long,
    val fileName: String = "",
    val channel: Int = 0,
    val system: Int = 1,
    val billCount: Int = 0,
    val videoType: Int = 2,
    val hasPending: Boolean = false
)
