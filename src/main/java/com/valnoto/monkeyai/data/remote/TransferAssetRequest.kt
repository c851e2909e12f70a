/*
 * Pairs a bill ID with the phone number of its new owner.
 */
package com.valnoto.monkeyai.data.remote

data class TransferAssetRequest(

    val billId: Long,
    val newOwnerPhone: String
)
