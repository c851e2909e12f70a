/*
 * Holds one task's type, cycle, required count and hair reward, alongside current progress and
 * completion and reward flags.
 */
package com.valnoto.monkeyai.data.remote

data class TaskData(
    val taskId: String,
    val taskName: String,
    val taskType: Int,
    val taskCycleType: Int,
    val requiredCount: Int,
    val rewardHair: Float,
    val currentCount: Int,
    val isCompleted: Boolean,
    val isRewarded: Boolean
)
