/*
 * Carries an integer total and a list of EmailBillGroup values; both default to zero or empty.
 */
package com.valnoto.monkeyai.data.remote

data class EmailBillListResponse(
    val total: Int = 0,
    val groups: List<EmailBillGroup> = emptyList()
)
