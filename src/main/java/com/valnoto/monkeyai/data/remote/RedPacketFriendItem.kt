/*
 * Models one invited friend's red-packet record, parsed by Gson through the
 * RedPacketFriendItemDeserializer named in @JsonAdapter, with every field defaulted so absent
 * values fall back to empty strings, zeros or "0.00". Computed display properties choose between
 * paired fields: a non-blank or positive primary value wins, otherwise a secondary one is used.
 * The base-reward and year-step groups each pair a main amount with an optional suffix, and the
 * checks in each pair are kept aligned so a suffix only appears when the expected amount is the
 * one shown.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.annotations.JsonAdapter

/** 红包好友明细 */
@JsonAdapter(RedPacketFriendItemDeserializer::class)
data class RedPacketFriendItem(
    val id: String = "",
    val inviteePhone: String = "",
    val mobilePhone: String = "",
    val nickname: String = "",
    val rewarded: Int = 0,
    val unreadCount: Int = 0,
    val createTime: String = "",
    val registerTime: String = "",
    val email12MonthCount: Int = 0,
    val email12HairEligibleCount: Int = 0,
    val email12Qualified: Boolean = false,
    val email12Done: Boolean = false,
    val email12Reward: String = "0",
    val monthCount: Int = 0,
    val validBillCount: Int = 0,
    val claimedYearCount: Int = 0,
    val rewardedYearCount: Int = 0,
    val maxYears: Int = 10,
    val baseReward: String = "0.00",
    val inviteReward: String = "0.00",
    val ladderReward: String = "0.00",
    val extraReward: String = "0.00",
    val totalReward: String = "0.00",
    /** baseRewardAmount：base 档实领（为正时即使 rewarded 字段为 0 也应展示） */
    val baseRewardAmount: String = "0.00",
    val baseRewardExpectAmount: String = "0.00",
    val yearStepAmount: String = "0.00",
    val yearStepExpectAmount: String = "0.00",
    val excluded: Boolean = false,
    val excludeReason: String = ""
) {
    val displayPhone: String
        get() = inviteePhone.ifBlank { mobilePhone }

    val displayTime: String
        get() = createTime.ifBlank { registerTime }

    val displayMonthCount: Int
        get() = if (email12MonthCount > 0) email12MonthCount else monthCount

    val displayBillCount: Int
        get() = if (email12HairEligibleCount > 0) email12HairEligibleCount else validBillCount

    /** 头像旁展示主值：按 baseRewardAmount > rewarded > baseRewardExpectAmount > 字段回退 */
    val displayBaseReward: String
        get() = when {
            isRedPacketAmountPositive(baseRewardAmount) -> baseRewardAmount
            // When rewarded is 1, baseRewardAmount is returned even if it is not positive, so a
            // claimed record shows its actual amount rather than the expected one.
            rewarded == 1 -> baseRewardAmount
            isRedPacketAmountPositive(baseRewardExpectAmount) -> baseRewardExpectAmount
            else -> firstPositiveAmount(baseReward, inviteReward).ifBlank { "0.00" }
        }

    /** base 档头像旁辅助文案：未实领、未领取且有预期金额时为"达标后可得" */
    val baseRewardAmountSuffix: String?
        get() = if (!isRedPacketAmountPositive(baseRewardAmount)) {
            // Claimed records get no suffix, matching the second branch of displayBaseReward.
            if (rewarded == 1) null
            else if (isRedPacketAmountPositive(baseRewardExpectAmount)) "达标后可得"
            else null
        } else null

    val isBaseRewarded: Boolean
        get() = rewarded == 1 || isRedPacketAmountPositive(baseRewardAmount)

    val displayClaimedYears: Int
        get() = when {
            // For example, claimedYearCount 0 and rewardedYearCount 3 gives 3; only when both are
            // zero or negative is the count inferred from the year-step amounts.
            claimedYearCount > 0 -> claimedYearCount
            rewardedYearCount > 0 -> rewardedYearCount
            else -> inferFriendClaimedYears(yearStepAmount, yearStepExpectAmount)
        }

    /**
     * A zero or negative maxYears falls back to 10, the same as the constructor default.
     */
    val displayMaxYears: Int
        get() = if (maxYears > 0) maxYears else 10

    /** 年档展示主值：按 yearStepAmount > yearStepExpectAmount > 字段回退 */
    val displayYearStepReward: String
        get() = when {
            // Once any year counts as claimed, the actual amount is shown even if it is zero or
            // blank, and blank becomes "0.00".
            displayClaimedYears > 0 || isRedPacketAmountPositive(yearStepAmount) ->
                yearStepAmount.ifBlank { "0.00" }
            isRedPacketAmountPositive(yearStepExpectAmount) -> yearStepExpectAmount
            else -> firstPositiveAmount(ladderReward, extraReward, email12Reward).ifBlank { "0.00" }
        }

    val yearStepRewardSuffix: String?
        get() = when {
            // This must mirror the first branch of displayYearStepReward.
            displayClaimedYears > 0 || isRedPacketAmountPositive(yearStepAmount) -> null
            isRedPacketAmountPositive(yearStepExpectAmount) -> "再领可得"
            else -> null
        }

}
