/*
 * Turns one JSON object into a RedPacketFriendItem field by field instead of binding by name, so a
 * record that uses alias keys or leaves fields out still yields an item, with blank strings, zero
 * counts, false flags and "0" or "0.00" amounts filling the gaps.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 兼容不同字段别名，对齐失败时优先给出占位值而非整条失败。
 */
class RedPacketFriendItemDeserializer : JsonDeserializer<RedPacketFriendItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RedPacketFriendItem {
        // asJsonObject throws when the element is an array, a primitive or JSON null, so each item
        // must be a JSON object; nothing here catches that case.
        val o = json.asJsonObject
        // An aliased field takes the alias only when the primary value is blank, e.g. id "" with
        // inviteeUserId "42" gives "42". rewarded becomes 1 when jsonInt gives more than 0 or
        // jsonBoolean gives true, otherwise 0. maxYears of 0 or below becomes 10.
        return RedPacketFriendItem(
            id = jsonString(o, "id").ifBlank { jsonString(o, "inviteeUserId") },
            inviteePhone = jsonString(o, "inviteePhone").ifBlank { jsonString(o, "phone") },
            mobilePhone = jsonString(o, "mobilePhone"),
            nickname = jsonString(o, "nickname").ifBlank { jsonString(o, "inviteeNickname") },
            rewarded = if (jsonInt(o, "rewarded", 0) > 0 || jsonBoolean(o, "rewarded", false)) 1 else 0,
            unreadCount = jsonInt(o, "unreadCount", 0),
            createTime = jsonString(o, "createTime").ifBlank { jsonString(o, "createdAt") },
            registerTime = jsonString(o, "registerTime").ifBlank { jsonString(o, "rewardedAt") },
            email12MonthCount = jsonInt(o, "email12MonthCount", 0),
            email12HairEligibleCount = jsonInt(o, "email12HairEligibleCount", 0),
            email12Qualified = jsonBoolean(o, "email12Qualified", false),
            email12Done = jsonBoolean(o, "email12Done", false),
            email12Reward = jsonString(o, "email12Reward").ifBlank { "0" },
            monthCount = jsonInt(o, "monthCount", 0),
            validBillCount = jsonInt(o, "validBillCount", 0),
            claimedYearCount = jsonInt(o, "claimedYearCount", 0),
            rewardedYearCount = jsonInt(o, "rewardedYearCount", 0),
            maxYears = jsonInt(o, "maxYears", 10).let { v -> if (v > 0) v else 10 },
            baseReward = jsonString(o, "baseReward").ifBlank { "0.00" },
            inviteReward = jsonString(o, "inviteReward").ifBlank { "0.00" },
            ladderReward = jsonString(o, "ladderReward").ifBlank { "0.00" },
            extraReward = jsonString(o, "extraReward").ifBlank { "0.00" },
            totalReward = jsonString(o, "totalReward").ifBlank { "0.00" },
            baseRewardAmount = jsonString(o, "baseRewardAmount").ifBlank { "0.00" },
            baseRewardExpectAmount = jsonString(o, "baseRewardExpectAmount").ifBlank { "0.00" },
            yearStepAmount = jsonString(o, "yearStepAmount").ifBlank { "0.00" },
            yearStepExpectAmount = jsonString(o, "yearStepExpectAmount").ifBlank { "0.00" },
            excluded = jsonBoolean(o, "excluded", false),
            excludeReason = jsonString(o, "excludeReason")
        )
    }
}
