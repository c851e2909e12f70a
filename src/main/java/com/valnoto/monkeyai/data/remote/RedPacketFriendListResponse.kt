/*
 * Holds a friend list response read through the deserializer named in the annotation, with two
 * computed properties that pick the effective progress thresholds.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.JsonAdapter

/**
 * 好友列表响应：
 * { code, message, total, unreadCount, email12MinMonths, email12MinBills, minMonths, minValidBills, data }
 * data 可为数组，也可为含 items/list/records 数组的对象。
 */
@JsonAdapter(RedPacketFriendListResponseDeserializer::class)
data class RedPacketFriendListResponse(
    val code: Int = 0,
    val message: String = "",
    val total: String = "0",
    val unreadCount: Int = 0,
    val email12MinMonths: Int = 12,
    val email12MinBills: Int = 700,
    val minMonths: Int = 12,
    val minValidBills: Int = 700,
    val data: List<RedPacketFriendItem> = emptyList()
) {
    /** 优先读 email12Min*；minMonths/minValidBills 兜底 */
    val progressMinBills: Int
        get() = when {
            // A value of 0 or below counts as unset and falls through, e.g. email12MinBills 0 with
            // minValidBills 500 gives 500; 700 applies only when both are unset.
            email12MinBills > 0 -> email12MinBills
            minValidBills > 0 -> minValidBills
            else -> 700
        }
    val progressMinMonths: Int
        get() = when {
            // Same order as the bill threshold: email12MinMonths, then minMonths, then 12.
            email12MinMonths > 0 -> email12MinMonths
            minMonths > 0 -> minMonths
            else -> 12
        }
}
