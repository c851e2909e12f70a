/*
 * Asks for a script built from a free-text intent, with optional context and AI config.
 */
package com.valnoto.monkeyai.data.remote

data class AiGenerateScriptRequest(
    val intent: String,
    val context: AiContext? = null,
    val aiConfig: AiConfig? = null // 用户自定义 AI 配置（可选）
)
