package com.valnoto.monkeyai.data.remote

/**
 * 提交视频识别任务请求
 */
data class VideoSubmitRequest(
    val fileName: String,
    val ossFilePath: String,
    val videoType: Int,
    val etag: String,
    val channel: Int,
    val platform: String = "Android"
)
