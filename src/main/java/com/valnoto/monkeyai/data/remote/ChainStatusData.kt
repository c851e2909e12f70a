/*
 * Holds one status string, which defaults to empty when not given.
 */
package com.valnoto.monkeyai.data.remote

data class ChainStatusData(
    val status: String = ""
)
