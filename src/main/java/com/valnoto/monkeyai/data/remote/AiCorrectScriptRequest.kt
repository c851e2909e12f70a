/*
 * Holds what the AI needs to correct a script: the script, the step index, screen text, installed
 * apps, and an optional error and config.
 */
package com.valnoto.monkeyai.data.remote

data class AiCorrectScriptRequest(
    val currentScript: ScriptDetail, // 当前脚本
    val currentStep: Int,
    val screenInfo: String,
    val installedApps: List<InstalledApp>,
    val errorMessage: String? = null,
    val aiConfig: AiConfig? = null // 用户自定义 AI 配置（可选）
)
