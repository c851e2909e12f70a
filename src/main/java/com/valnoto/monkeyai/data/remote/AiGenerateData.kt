/*
 * Holds the result of generating a script; every field may be null, so callers check script or
 * error before using it.
 */
package com.valnoto.monkeyai.data.remote

data class AiGenerateData(
    val script: ScriptDetail? = null, // 生成的脚本
    val confidence: Float? = null, // 置信度
    val explanation: String? = null, // 解释
    val error: String? = null // 错误信息
)
