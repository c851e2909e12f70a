package com.valnoto.monkeyai.data.remote

/**
 * 会话列表分页结果。
 */
data class AiChatSessionListData(
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val data: List<AiChatSession> = emptyList()
)
