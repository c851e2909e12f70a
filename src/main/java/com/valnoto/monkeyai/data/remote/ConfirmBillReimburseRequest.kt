/*
 * Request body that names, by its Long id, the single bill to reimburse.
 */
package com.valnoto.monkeyai.data.remote

data class ConfirmBillReimburseRequest(
    val billId: Long
)
