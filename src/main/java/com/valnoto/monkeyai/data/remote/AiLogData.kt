/*
 * Holds one logged exchange, pairing a user request with the AI reply under a string id.
 */
package com.valnoto.monkeyai.data.remote

data class AiLogData(
    val aiReply: String, // ai 回复
    val userAsk: String, // 用户请求
    val createTime: String,
    val id: String,
)
