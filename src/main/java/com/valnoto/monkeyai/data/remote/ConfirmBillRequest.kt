/*
 * Request body with an optional amount string and an optional title, both null by default.
 */
package com.valnoto.monkeyai.data.remote

data class ConfirmBillRequest(
    val amount: String? = null,
    val title: String? = null
)
