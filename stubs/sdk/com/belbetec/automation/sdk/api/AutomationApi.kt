// Stand-in for the automation SDK com.belbetec.automation.sdk (a private AAR that no registry serves): only
// the members the app calls. It answers as a device on which the SDK's accessibility service is not
// connected: a script runs its steps in order (waits, app launches, pushes of collected bills) until the
// first step that needs to read or touch the screen, and fails there.
package com.belbetec.automation.sdk.api

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Receives the bills a script collected (its pushBillData step). */
interface ScriptDataHandler {
    /** [data] is a JSON object {channel, bills:[...]}; true when it was taken. */
    fun pushBillData(data: String): Boolean
}

object AutomationApi {
    private val SCREEN_ACTIONS = setOf(
        "click", "swipe", "input", "findText", "longClick", "scroll", "back", "home", "recents",
        "findImage", "pageText", "ocrText"
    )

    private var appContext: Context? = null
    private var dataHandler: ScriptDataHandler? = null

    @Volatile
    private var stopReason: String? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun setScriptDataHandler(handler: ScriptDataHandler) {
        dataHandler = handler
    }

    /** Runs the script (a ScriptDetail as JSON) on a worker thread; [callback] gets (success, error). */
    fun executeScript(context: Context, scriptJson: String, callback: (Boolean, String?) -> Unit) {
        appContext = context.applicationContext
        stopReason = null
        val steps = JsonParser.parseString(scriptJson).asJsonObject.getAsJsonArray("steps")?.map { it.asJsonObject } ?: emptyList()
        Thread({
            val error = runSteps(steps)
            callback(error == null, error)
        }, "AutoSDK-script").start()
    }

    fun stopAllScripts(reason: String) {
        stopReason = reason
    }

    /** null when every step ran, else why the run ended. */
    private fun runSteps(steps: List<JsonObject>): String? {
        for ((index, step) in steps.withIndex()) {
            stopReason?.let { return it }
            val action = step.get("action")?.asString.orEmpty()
            val description = step.get("description")?.takeIf { !it.isJsonNull }?.asString ?: action
            val params = step.getAsJsonObject("params") ?: JsonObject()
            when {
                action == "wait" -> Thread.sleep((params.get("ms")?.asString?.toLongOrNull() ?: 1000L).coerceIn(0L, 3000L))
                action == "launchApp" -> {
                    val pkg = params.get("package")?.asString.orEmpty()
                    val context = appContext ?: return "SDK 未初始化"
                    val launch = context.packageManager.getLaunchIntentForPackage(pkg)
                        ?: return "第 ${index + 1} 步「$description」失败：未安装应用 $pkg"
                    context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                action == "pushBillData" -> {
                    // Nothing was read from the screen, so there is nothing to push.
                    val data = JsonObject().apply {
                        addProperty("channel", params.get("channel")?.asString?.toIntOrNull() ?: 0)
                        add("bills", com.google.gson.JsonArray())
                    }
                    dataHandler?.pushBillData(data.toString())
                }
                action in SCREEN_ACTIONS -> return "第 ${index + 1} 步「$description」失败：无障碍服务未连接"
                else -> return "第 ${index + 1} 步「$description」失败：不支持的动作 $action"
            }
        }
        return stopReason
    }
}
