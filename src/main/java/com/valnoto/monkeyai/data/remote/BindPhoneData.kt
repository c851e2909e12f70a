/*
 * Pairs an isMerge flag with a token string in one value.
 */
package com.valnoto.monkeyai.data.remote

data class BindPhoneData(
    val isMerge: Boolean,
    val token: String
)
