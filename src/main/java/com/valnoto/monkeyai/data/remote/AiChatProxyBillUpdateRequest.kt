/*
 * Carries a token and one bill id with its amount, type, label, book and time; the comment is
 * optional and defaults to null.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatProxyBillUpdateRequest(
    val hgToken: String,
    val hgBillId: String,
    val amount: Double,
    val billType: Int,
    val billLabel: String,
    val accountBook: String,
    val billTime: Long,
    val comment: String? = null
)
