package com.valnoto.monkeyai.model

/**
 * Month and channel that an auto-bill upload belongs to.
 */
data class EltaRioMonth (
    val eltaRioMonth: String,
    val channel: Int,
    val isAll: Boolean
)
