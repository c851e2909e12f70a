/*
 * Every field has a default, so it can be built with no arguments: empty id and text, status 20
 * and 60 estimated seconds.
 */
package com.valnoto.monkeyai.data.remote

data class DecryptResponse(
    val id: String = "",
    val status: Int = 20,
    val statusText: String = "",
    val estimatedSeconds: Int = 60
)
