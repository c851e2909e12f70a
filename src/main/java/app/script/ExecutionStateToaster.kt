/*
 * Shows a toast for the current execution state. For the finished, error and cancelled states it
 * then waits and resets viewModel._status to Idle. The state is read from the passed MutableState,
 * but the reset is written through the view model.
 */
package app.script

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 发送执行状态变化的提示消息
 */
class ExecutionStateToaster(
    private val context: Context,
    private val viewModel: ScriptViewModel,
    private val executionState: MutableState<ScriptExecutionState>,
) {
    /**
     * This suspends the caller for 2 or 3 seconds. If that coroutine is cancelled during the
     * delay, the reset to Idle never runs.
     */
    suspend operator fun invoke() {
        when (executionState.value) {
            is ScriptExecutionState.Finished -> {
                Toast.makeText(context, "✅ 脚本执行成功", Toast.LENGTH_SHORT).show()
                delay(2000)
                viewModel._status.value = ScriptExecutionState.Idle
            }
            is ScriptExecutionState.Error -> {
                // The explicit cast is needed because Kotlin cannot smart-cast a value read
                // through a MutableState property. It re-reads the value, so it relies on the
                // state being unchanged since the check.
                val error = executionState.value as ScriptExecutionState.Error
                Toast.makeText(context, "❌ 执行失败: ${error.message}", Toast.LENGTH_LONG).show()
                // Errors stay visible longer than the other outcomes: a LONG toast and a 3000 ms
                // wait, against SHORT and 2000 ms.
                delay(3000)
                viewModel._status.value = ScriptExecutionState.Idle
            }
            is ScriptExecutionState.Cancelled -> {
                Toast.makeText(context, "⏸️ 已停止脚本执行", Toast.LENGTH_SHORT).show()
                delay(2000)
                viewModel._status.value = ScriptExecutionState.Idle
            }
            is ScriptExecutionState.Loading -> {
                // 加载状态可以显示短提示
                Toast.makeText(context, "⏳ 准备执行脚本...", Toast.LENGTH_SHORT).show()
            }
            else -> { }
        }
    }
}
