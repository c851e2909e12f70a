/*
 * Login payload keyed by mobile phone; every other field defaults to an empty string.
 */
package com.valnoto.monkeyai.data.remote

data class LoginData(
    val mobilePhone: String,
    val nickname: String = "",
    val code: String = "",
    val token: String = "",
    val deviceInfo: String = "",
)
