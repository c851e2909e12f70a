package com.valnoto.monkeyai.data.remote

/**
 * Unlike TimerTaskData, id defaults to null rather than an empty string.
 */
data class TimerTaskRepose(

    // 核心信息
    val accountBookId: String = "",
    val amount: String = "",
    var taskCycleType: Int = 1,

    // 任务有效时间
    var endDate: String = "", // 截止日期
    var comment: String = "",
    var startDate: String = "",
    var labelId: String = "",
    // 绑定的标签ID
    var bindLabelId: String = "",
    var billType: Int = 1,
    var id: String? = null,
)
