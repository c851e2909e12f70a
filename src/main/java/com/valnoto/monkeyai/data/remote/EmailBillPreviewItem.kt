/*
 * Holds one preview row: time, label, comment, amount, and a billType code defaulting to 1.
 */
package com.valnoto.monkeyai.data.remote

data class EmailBillPreviewItem(
    val billTime: Long = 0L,
    val labelName: String = "",
    val comment: String = "",
    val billType: Int = 1,
    val amount: Double = 0.0
)
