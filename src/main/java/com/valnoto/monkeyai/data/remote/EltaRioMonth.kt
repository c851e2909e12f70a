/*
 * Holds a month string, a channel number and an isAll flag.
 */
package com.valnoto.monkeyai.data.remote

data class EltaRioMonth(
    val eltaRioMonth: String,
    val channel: Int,
    val isAll: Boolean
)
