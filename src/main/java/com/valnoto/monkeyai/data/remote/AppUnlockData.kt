/*
 * Unlock progress; every property has a default, so a no-argument constructor exists and any value
 * left out stays zero, false or empty.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject

data class AppUnlockData(
    val unlockCount: Int = 0,
    val billCount :Int = 0,
    val isUnlockAll : Boolean = false,
    val nextUnlockProgress: Float = 0F,
    val nextUnlockInfo: JsonObject = JsonObject(),
    val unlockData: JsonObject = JsonObject(),
    val nextBillCount :Int = 0,
)
