/*
 * Pairs an id with a password, and system defaults to 1 when the caller leaves it out.
 */
package com.valnoto.monkeyai.data.remote

data class DecryptRequest(
    val id: String,
    val password: String,
    val system: Int = 1
)
