package app.script2

/**
 * 脚本步骤执行结果
 */
data class ScriptStepResult(
    val success: Boolean,
    val abort: Boolean = false,
    val error: String? = null
)
