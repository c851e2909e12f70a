/*
 * Groups bill items under a single date string.
 */
package com.valnoto.monkeyai.data.remote

data class EmailBillGroup(
    val date: String = "",
    val items: List<EmailBillItem> = emptyList(),
)
