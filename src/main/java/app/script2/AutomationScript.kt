/*
 * Immutable description of an automation script: metadata, execution mode, string variables, named
 * images and the ordered steps.
 */
package app.script2

data class AutomationScript(
    val name: String,
    val description: String?,
    val version: String?,
    val author: String?,
    val executionMode: ExecutionMode,
    val category: String?,
    val tags: List<String>,
    val vars: Map<String, String>,
    val images: Map<String, String>,
    val steps: List<ScriptStep>
)
