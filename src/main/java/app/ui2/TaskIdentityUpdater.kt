/*
 * Holds one task identity and, when invokeSuspend runs, publishes it by assigning it to the given
 * Compose state holder.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.TaskIdentityData

/** 将任务身份写入状态 */
class TaskIdentityUpdater(
    private val caseIndex: Int,
    private val identity: TaskIdentityData,
    private val stateHolder: MutableState<TaskIdentityData?>
) {
    suspend fun invokeSuspend() {
        stateHolder.value = identity
    }
}
