/*
 * Holds a required code; login type, bind type and device info have defaults.
 */
package com.valnoto.monkeyai.data.remote

data class ThirdLoginRepose(
    val code: String,
    val loginType: Int = 1,
    val bindType: Int = 1,
    val deviceInfo: String = ""
)
