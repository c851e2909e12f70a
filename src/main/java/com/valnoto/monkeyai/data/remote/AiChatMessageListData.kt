/*
 * One page of history messages with a total count; when fields are absent it defaults to page 1
 * with a page size of 50.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatMessageListData(
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 50,
    val data: List<AiChatHistoryMessage> = emptyList()
)
