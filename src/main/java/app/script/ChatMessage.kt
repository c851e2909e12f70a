package app.script

import com.valnoto.monkeyai.data.remote.ScriptDetail

/**
 * 聊天消息
 */
data class ChatMessage(
    val role: String,
    val content: String,
    val script: ScriptDetail? = null,
    val timestamp: Long = System.currentTimeMillis()
)
