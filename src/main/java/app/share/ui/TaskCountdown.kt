/*
 * Runs a local one-second countdown over the REVIEWING tasks in myTasks. Each tick replaces the
 * list with copies whose remaining seconds are one lower. A task that reaches zero is switched to
 * PENDING_AUDIT, and a reload through MyTasksScreen.launchLoadMyTasks is started.
 */
package app.share.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaMyTaskStatus
import com.valnoto.monkeyai.data.remote.parseRemainSeconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun TaskCountdown(
    myTasks: MutableState<List<ShareMediaMyTask>>,
    currentContext: Context,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    refreshing: MutableState<Boolean>
) {
    // Each tick assigns a new list and so changes this key; Compose then cancels this coroutine at
    // its next delay and starts a fresh one that checks the new list again.
    LaunchedEffect(myTasks.value) {
        // 只要有任务在运行就启动本地秒级倒计时
        if (myTasks.value.any { it.status == ShareMediaMyTaskStatus.REVIEWING && (parseRemainSeconds(it.remainSeconds)) > 0L }) {
            while (true) {
                delay(1_000L)
                var expired = false
                myTasks.value = myTasks.value.map { task ->
                    if (task.status == ShareMediaMyTaskStatus.REVIEWING) {
                        // If parseRemainSeconds gives 1, newSecs is 0 and the task switches
                        // status; any reviewing task already at 0 or below switches too.
                        val newSecs = parseRemainSeconds(task.remainSeconds) - 1L
                        if (newSecs <= 0L) {
                            expired = true
                            task.copy(
                                status = ShareMediaMyTaskStatus.PENDING_AUDIT,
                                statusName = "待审核",
                                remainSeconds = "0"
                            )
                        } else {
                            task.copy(
                                remainSeconds = newSecs.toString()
                            )
                        }
                    } else task
                }
                if (expired) {
                    // Only one reload starts per tick, however many tasks expired in it.
                    MyTasksScreen.launchLoadMyTasks(scope, currentContext, loading, refreshing, myTasks)
                }
                // The loop stops once no reviewing task has time left.
                if (!myTasks.value.any { it.status == ShareMediaMyTaskStatus.REVIEWING && parseRemainSeconds(it.remainSeconds) > 0L }) break
            }
        }
    }
}
