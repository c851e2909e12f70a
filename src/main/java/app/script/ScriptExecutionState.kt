package app.script

/**
 * Where a script run stands: Loading while its detail and permissions are checked, Running while the
 * SDK executes it; Finished, Error and Cancelled are shown briefly (ExecutionStateToaster), then Idle.
 */
sealed class ScriptExecutionState {
    object Idle : ScriptExecutionState()
    object Loading : ScriptExecutionState()
    object Running : ScriptExecutionState()
    object Finished : ScriptExecutionState()
    data class Error(val message: String) : ScriptExecutionState()
    object Cancelled : ScriptExecutionState()
}
