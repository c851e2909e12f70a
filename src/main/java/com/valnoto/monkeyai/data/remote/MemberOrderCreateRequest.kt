/*
 * Request body pairing the chosen SKU id with a numeric pay type.
 */
package com.valnoto.monkeyai.data.remote

data class MemberOrderCreateRequest(
    val skuId: String,
    val payType: Int,
)
