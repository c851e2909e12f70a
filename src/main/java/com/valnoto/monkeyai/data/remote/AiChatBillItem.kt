/*
 * Flat bill record where every field has a default, so partial payloads still build an item.
 */
package com.valnoto.monkeyai.data.remote

data class AiChatBillItem(
    val amount: Double = 0.0,
    val billType: Int = 1,
    val labelName: String? = null,
    val billLabel: String? = null,
    val comment: String? = null,
    val billTimeUnix: Long = 0,
    val hgBillId: String? = null,
    val duplicate: Boolean = false,
    val proxyError: String? = null,
    val deleted: Boolean = false
)
