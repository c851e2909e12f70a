/*
 * Immutable record of one bill: amount, comment, time, channel code, bind type, label, account
 * book and asset id.
 */
package com.valnoto.monkeyai.model

data class BillData(
    val amount: Float,
    val comment: String,
    val billTime: String,
    val channel: Int,
    val bindType: Int,
    val billLabel: String,
    val accountBook: String,
    val assetsId : String,
)
