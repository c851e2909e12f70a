/*
 * Carries one timed task's amount, cycle, dates, labels and bill type as plain values.
 */
package com.valnoto.monkeyai.data.remote

/**
 * Every parameter has a default; only id and amount are read-only.
 */
data class TimerTaskData(
    // 基本ID & 核心信息
    val id: String = "",
    val amount: String = "",

    var userIconName: String = "",

    var AccountBookName: String = "",
    var taskCycleType: Int = 1,

    // 任务有效时间
    var endDate: String = "", // 截止日期
    var comment: String = "",
    var nextExecuteDate: String = "",
    var labelId: String = "",
    // 绑定的标签ID
    var bindLabelId: String = "",
    var billType: Int = 1,
)
