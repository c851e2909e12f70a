/*
 * Pairs a token with a list of bill id strings in one request object.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatProxyBillDeleteRequest(
    val hgToken: String,
    val hgBillIds: List<String>
)
