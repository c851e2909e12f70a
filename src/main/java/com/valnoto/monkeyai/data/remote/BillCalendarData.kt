/*
 * Carries two untyped Gson JSON objects, and each defaults to a new empty object when omitted.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject

data class BillCalendarData(
    val summary: JsonObject = JsonObject(),
    val calendarData: JsonObject = JsonObject(),
)
