/*
 * Holds mutable run state for one script; variables refers to the script's own vars map rather
 * than a copy.
 */
package app.script2

class ScriptContext(val script: AutomationScript) {
    val variables: Map<String, String> = script.vars
    var results: List<Any?> = emptyList()
    var isRunning: Boolean = false
    var message: String? = null
    var code: Int? = null
    var items: List<Any?>? = null
    var startTime: Long = 0
}
