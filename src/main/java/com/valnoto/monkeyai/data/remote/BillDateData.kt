/*
 * Pairs an amount and a bill date as strings; both default to "0.0".
 */
package com.valnoto.monkeyai.data.remote

data class BillDateData(
    val amount: String = "0.0",
    val billDate: String = "0.0"
)
