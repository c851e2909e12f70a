/*
 * Token payload holding the token string, its user, a new-user flag and an expiry value.
 */
package com.valnoto.monkeyai.data.remote

data class ScriptTokenData(
    val token: String,
    val user: ScriptUser,
    val isNewUser: Boolean,
    val expiresIn: Int
)
