/*
 * Holds one red packet ledger entry; every field has a default, and amount is the text "0.00" by
 * default.
 */
package com.valnoto.monkeyai.data.remote

data class RedPacketLedgerItem(
    val id: String = "",
    val sourceType: Int = 0,
    val sourceName: String = "",
    val amount: String = "0.00",
    val status: Int = 0,
    val statusName: String = "",
    val settleAt: String = "",
    val expireAt: String = "",
)
