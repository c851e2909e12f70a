/*
 * Holds a task's recognition result and its bill lists.
 */
package com.valnoto.monkeyai.data.remote

data class VideoResultData(
    val taskId: String,
    val channel: Int = 0,
    val list: List<VideoBillData>? = null,
    val detail: List<VideoBillDetailItem>? = null
) {
    // 优先使用 detail，为空时回退到 list
    fun getBills(): List<VideoBillData> {
        // Only a null detail falls back to list; an empty detail returns empty.
        return detail?.map { it.toVideoBillData() } ?: list ?: emptyList()
    }
}
