/*
 * Builds a RedPacketFriendListResponse by hand: it finds the item array whether data is an array
 * or an object wrapping items, list or records, passes that array to the context to parse each
 * element, then reads the scalar fields with fallbacks taken from the item count and the data
 * object.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class RedPacketFriendListResponseDeserializer : JsonDeserializer<RedPacketFriendListResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RedPacketFriendListResponse {
        val o = json.asJsonObject
        val listType = object : TypeToken<List<RedPacketFriendItem>>() {}.type
        var items: List<RedPacketFriendItem> = emptyList()
        val dataEl = o.get("data")
        if (dataEl != null && !dataEl.isJsonNull) {
            if (dataEl.isJsonArray) {
                items = context.deserialize(dataEl, listType) ?: emptyList()
            } else if (dataEl.isJsonObject) {
                val inner = dataEl.asJsonObject
                // The first key present wins even when its value is not an array; in that case no
                // later key is tried and items stays empty.
                val arr = inner.get("items") ?: inner.get("list") ?: inner.get("records")
                if (arr != null && arr.isJsonArray) {
                    items = context.deserialize(arr, listType) ?: emptyList()
                }
            }
        }

        val code = jsonInt(o, "code", 0)
        val message = o.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val totalElem = jsonString(o, "total")
        // A blank total falls back to the number of parsed items, e.g. three items and no total
        // give "3".
        val total = if (totalElem.isNotBlank()) {
            totalElem
        } else {
            items.size.toString()
        }
        // 顶层未读数为 0 时，回退读取 data 对象内的 unreadCount
        val unreadCount = jsonInt(o, "unreadCount", 0).takeIf { it > 0 }
            ?: if (dataEl != null && dataEl.isJsonObject) {
                // A top-level unread count of 0 or below is treated as unset, so this value from
                // the data object is used instead; when data is an array or missing, the result is
                // 0.
                jsonInt(dataEl.asJsonObject, "unreadCount", 0)
            } else {
                null
            }
            ?: 0
        return RedPacketFriendListResponse(
            code = code,
            message = message,
            total = total,
            unreadCount = unreadCount,
            email12MinMonths = jsonInt(o, "email12MinMonths", 12),
            email12MinBills = jsonInt(o, "email12MinBills", 700),
            minMonths = jsonInt(o, "minMonths", 12),
            minValidBills = jsonInt(o, "minValidBills", 700),
            data = items
        )
    }
}
