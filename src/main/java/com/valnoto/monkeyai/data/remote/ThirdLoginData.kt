/*
 * Carries phone number, nickname, token and phone-binding flag; none has a default.
 */
package com.valnoto.monkeyai.data.remote

data class ThirdLoginData(
    val mobilePhone: String,
    val nickname: String,
    val token: String,
    val isBindPhone: Boolean
)
