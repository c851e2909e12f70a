/*
 * Describes one grant record; every field has a default, so it can be built with no arguments.
 */
package com.valnoto.monkeyai.data.remote

data class GrantRecordData(

    val hairNum: Double = 0.0,

    val createdAt: String = "",

    val rewarded: Boolean = false
)
