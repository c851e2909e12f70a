/*
 * Immutable value carrying a name, mobile number and email address together.
 */
package com.valnoto.monkeyai.data.remote

data class JoinRepose(
    val name: String,
    val mobile: String,
    val email: String
)
