package app.script2

/**
 * 脚本步骤数据类
 */
data class ScriptStep(
    val action: String,
    val description: String?,
    val params: Map<String, String>,
    val onSuccess: List<ScriptStep> = emptyList(),  // 成功后的子步骤列表
    val onFailure: List<ScriptStep> = emptyList()  // 失败后的子步骤列表
)
