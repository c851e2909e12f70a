package com.valnoto.monkeyai.data.remote

/**
 * 视频任务响应数据
 */
data class VideoTaskData(
    val taskId: String,
    val status: Int
)
