/*
 * Holds one bill record's fields; every field defaults to null, so callers must handle any of them
 * being absent.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatHgResponse(
    val accountBook: String? = null,
    val accountBookName: String? = null,
    val billLabel: String? = null,
    val amount: String? = null,
    val billTime: String? = null,
    val billType: Int? = null,
    val comment: String? = null,
    val iconName: String? = null,
    val id: String? = null
)
