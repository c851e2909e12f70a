/*
 * Turns a bill JSON payload into bill events, each paired with a status taken from its resolved
 * flags.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Checks run in priority order, so a bill that is both deleted and duplicate reports Deleted; an
 * empty proxy error counts as none.
 */
fun AiChatBillEvent.inferBillStatus(): AiChatBillStatus {
    return when {
        resolvedDeleted -> AiChatBillStatus.Deleted
        resolvedDuplicate -> AiChatBillStatus.Duplicate
        !resolvedProxyError.isNullOrEmpty() -> AiChatBillStatus.ProxyFailed
        else -> AiChatBillStatus.Recorded
    }
}

fun parseHistoryBillData(gson: Gson, element: JsonElement?): List<AiChatBillWithStatus>? {
    if (element == null || element.isJsonNull) return null

    // With multiple true the bills array is read; otherwise the whole object is decoded as one
    // bill.
    return if (element.asJsonObject.get("multiple")?.asBoolean == true) {
        val billsArray = element.asJsonObject.getAsJsonArray("bills") ?: return null
        // Bills that fail to decode are dropped, and if none remain the result is null, not an
        // empty list.
        billsArray.mapNotNull { billElement ->
            runCatching { gson.fromJson(billElement, AiChatBillEvent::class.java) }
                .getOrNull()
                ?.let { AiChatBillWithStatus(it, it.inferBillStatus()) }
        }.takeIf { it.isNotEmpty() }
    } else {
        runCatching { gson.fromJson(element.asJsonObject, AiChatBillEvent::class.java) }
            .getOrNull()
            ?.let { listOf(AiChatBillWithStatus(it, it.inferBillStatus())) }
    }
}
