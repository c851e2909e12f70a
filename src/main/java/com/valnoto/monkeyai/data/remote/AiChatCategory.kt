/*
 * Holds a chat category's id, name, bind type and parent id.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatCategory(
    val id: String,
    val name: String,
    val bindType: Int,
    val parentId: String = "0"
)
