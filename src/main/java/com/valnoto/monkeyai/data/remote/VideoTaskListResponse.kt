/*
 * One page of task statuses plus paging counts, as returned by getTaskList.
 */
package com.valnoto.monkeyai.data.remote

data class VideoTaskListResponse(
    val total: Int,                 // 总数
    val page: Int,                  // 当前页
    val pageSize: Int,              // 每页数量
    val list: List<VideoTaskStatus> // 任务列表
)
