/*
 * Wraps a single required year value, which has no default.
 */
package com.valnoto.monkeyai.data.remote

data class TaskClaimRequest(
    val year: Int
)
