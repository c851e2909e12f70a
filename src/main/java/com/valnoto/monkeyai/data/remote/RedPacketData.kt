/*
 * Turns red-packet server data into UI decisions and text: per-year status checks, decimal-string
 * amount arithmetic, lenient Gson field readers and null-safe views of home data. Year status
 * codes drive most checks: 1 is claimable, 2 and 3 are claimed, 4 is locked and 0 is treated as in
 * progress. A year's unlockAfterYear and a search for unfinished newer years together decide
 * whether it is waiting and which hint it shows. Amounts travel as strings and are parsed with
 * BigDecimal, and parse failures turn into zero, empty or null results instead of exceptions.
 * After a claim, callers feed the list returned by applyLocalRedPacketYearClaimed back into the
 * status and hint functions.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import retrofit2.Response

/**
 * Out-of-range entries are dropped silently, so [3, 13, 5] gives "3月、5月", and an empty string
 * means no months are missing.
 */
private fun formatRedPacketMissingMonths(months: List<Int>): String {
    return months
        .filter { it in 1..12 }
        .joinToString("、") { "${it}月" }
}

/**
 * Returns the oldest year strictly newer than item and strictly older than the latest year that is
 * neither claimed nor channel-complete, so the latest year is never a blocker. Example: for years
 * 2021–2024 and item 2021, with 2022 claimed and 2023 at status 0 and incomplete, the result is
 * 2023. It returns 0 when no year qualifies.
 */
fun redPacketAccountingBlockerYear(
    item: RedPacketYearItem,
    years: List<RedPacketYearItem>
): Int {
    val latestYear = redPacketLatestYear(years)
    return years
        .filter {
            it.year > item.year &&
                it.year < latestYear &&
                !isRedPacketYearClaimed(it) &&
                !isRedPacketYearChannelComplete(it)
        }
        .minByOrNull { it.year }
        ?.year
        ?: 0
}

/**
 * A missing, null or non-primitive value gives the default. Numbers are true when non-zero, and
 * strings are true only for "true" or "1".
 */
internal fun jsonBoolean(o: JsonObject, key: String, default: Boolean = false): Boolean {
    val el = o[key] ?: return default
    if (el.isJsonNull || !el.isJsonPrimitive) return default
    val p = el.asJsonPrimitive
    return when {
        p.isBoolean -> p.asBoolean
        // asInt truncates, so 0.5 reads as 0 and gives false.
        p.isNumber -> p.asInt != 0
        p.isString -> p.asString == "true" || p.asString == "1"
        else -> default
    }
}

/**
 * "12" parses, but "12.5" fails toIntOrNull and gives the default.
 */
internal fun jsonInt(o: JsonObject, key: String, default: Int = 0): Int {
    val el = o[key] ?: return default
    if (el.isJsonNull || !el.isJsonPrimitive) return default
    val p = el.asJsonPrimitive
    return when {
        p.isNumber -> p.asInt
        p.isString -> p.asString.toIntOrNull() ?: default
        else -> default
    }
}

/**
 * Numbers go through asNumber.toString, so 12 becomes "12". The else branch covers booleans, which
 * come back as "true" or "false".
 */
internal fun jsonString(o: JsonObject, key: String): String {
    val el = o[key] ?: return ""
    if (el.isJsonNull || !el.isJsonPrimitive) return ""
    val p = el.asJsonPrimitive
    return when {
        p.isString -> p.asString
        p.isNumber -> p.asNumber.toString()
        else -> p.asString ?: ""
    }
}

/**
 * Either status 4 or the explicit locked flag is enough.
 */
fun isRedPacketYearLocked(item: RedPacketYearItem): Boolean {
    return item.status == 4 || item.locked
}

/** 状态为可领取 */
fun isRedPacketYearClaimable(item: RedPacketYearItem): Boolean {
    return item.status == 1
}

fun isRedPacketYearPayoutClaimable(item: RedPacketYearItem): Boolean {
    return item.status == 1
}

fun isRedPacketYearEffectivelyClaimable(
    item: RedPacketYearItem,
    years: List<RedPacketYearItem> = emptyList()
): Boolean {
    // Status 1 is therefore the only state counted as claimable.
    return isRedPacketYearPayoutClaimable(item)
}

/**
 * Status 2 and status 3 both count as claimed; redPacketYearClaimHint is where the two are told
 * apart.
 */
private fun isRedPacketYearClaimed(item: RedPacketYearItem): Boolean {
    return item.status == 2 || item.status == 3
}

/** 锁定或依赖其它年份才可解锁 */
fun isRedPacketYearSequentiallyLocked(
    item: RedPacketYearItem,
    years: List<RedPacketYearItem> = emptyList()
): Boolean {
    // A positive unlockAfterYear marks a dependency even when status is not 4.
    return isRedPacketYearLocked(item) || item.unlockAfterYear > 0
}

/** 正在记账中，尚未达到可领取/已领取 */
fun isRedPacketYearOpenForAccounting(item: RedPacketYearItem, years: List<RedPacketYearItem>): Boolean {
    // Only status 0 can be open. The latest year is always open, and an older year is open only
    // when no unfinished newer year sits between it and the latest.
    if (item.status != 0) return false
    val latestYear = redPacketLatestYear(years)
    if (item.year == latestYear) return true
    return redPacketAccountingBlockerYear(item, years) == 0
}

/**
 * A year is waiting when it is neither claimed, claimable nor open, for example at status 4 or at
 * status 0 with an accounting blocker.
 */
fun isRedPacketYearWaitingUnlock(item: RedPacketYearItem, years: List<RedPacketYearItem>): Boolean {
    if (isRedPacketYearClaimed(item)) return false
    if (isRedPacketYearEffectivelyClaimable(item, years)) return false
    return !isRedPacketYearOpenForAccounting(item, years)
}

/**
 * Both channels must reach the month minimum, which defaults to 12. The bill-count part passes on
 * its own when its minimum is 0.
 */
fun isRedPacketYearChannelComplete(item: RedPacketYearItem): Boolean {
    val monthsOk = item.wechatMonthCount >= redPacketYearUnlockMinMonths(item) &&
        item.alipayMonthCount >= redPacketYearUnlockMinMonths(item)
    val countOk = redPacketYearUnlockMinValidBills(item) <= 0 ||
        item.validBillCount >= redPacketYearUnlockMinValidBills(item)
    return monthsOk && countOk
}

fun isRedPacketAmountPositive(amount: String): Boolean {
    val trimmed = amount.trim()
    // Common zero spellings are rejected early; other zero forms such as "0.000" fail the digit
    // test below.
    if (trimmed.isEmpty() || trimmed == "0" || trimmed == "0.0" || trimmed == "0.00") return false
    return trimmed.any { it.isDigit() && it != '0' } ||
        trimmed.trimStart('-').any { it.isDigit() && it != '0' }
}

fun RedPacketYearListData.showInvitedCommissionLabel(): Boolean {
    return isRedPacketAmountPositive(resolvedInvitedYearRewardDeduct())
}

/**
 * Blank inputs count as 0. The result is base minus effective, rounded half-up to two places, and
 * only when positive: "1.00" and "0.80" give "0.20". Equal, smaller or unparsable values give
 * null.
 */
private fun redPacketAmountDifference(base: String, effective: String): String? {
    return try {
        val baseValue = base.ifBlank { "0" }.toBigDecimal()
        val effectiveValue = effective.ifBlank { "0" }.toBigDecimal()
        val diff = baseValue.subtract(effectiveValue)
        if (diff > BigDecimal.ZERO) {
            diff.setScale(2, RoundingMode.HALF_UP).toPlainString()
        } else {
            null
        }
    } catch (_: Exception) {
        null
    }
}

/** 无礼包数据时从年度任务列表拼「完成任务即可解锁」中间卡片数据 */
fun redPacketCenterGiftProgress(
    newUser: RedPacketNewUserData,
    yearMeta: RedPacketYearListData
): RedPacketNewUserData {
    // A gift package from the server takes precedence. Otherwise only the last ten years are used.
    if (newUser.hasGiftPackage()) return newUser
    val years = yearMeta.items.orEmpty().takeLast(10)
    if (years.isEmpty()) return newUser

    // Statuses 1–4 count toward the unlocked sum, while status-0 years count only toward the
    // display total.
    val unlockedAmount = years
        .filter { it.status == 1 || it.status == 2 || it.status == 3 || it.status == 4 }
        .map { it.rewardAmount }
        .let { redPacketSumRewardAmounts(it) }
    val displayAmount = redPacketSumRewardAmounts(years.map { it.rewardAmount })
    val effectivePer = yearMeta.resolvedEffectiveRewardAmount()
    val unlockTip = buildString {
        append("完成年度记账任务即可解锁：")
        if (effectivePer.isNotBlank()) {
            append("每完成一个自然年度任务解锁 ${formatTaskAmountDisplay(effectivePer)} 元")
        } else {
            append("每个自然年度任务解锁对应奖励金额")
        }
        // The count comes from the trimmed list, so it never exceeds 10.
        append("，最多可解锁 ${years.size} 个年度。")
        if (yearMeta.showInvitedCommissionLabel()) {
            append("（好友抽水 ${formatTaskAmountDisplay(yearMeta.resolvedInvitedYearRewardDeduct())} 元/年）")
        }
    }

    return RedPacketNewUserData(
        displayAmount = displayAmount,
        unlockedAmount = unlockedAmount,
        unlockTip = unlockTip
    )
}

fun RedPacketYearListData.invitedCommissionSuffix(): String {
    if (!showInvitedCommissionLabel()) return ""
    return "好友抽水${formatTaskAmountDisplay(resolvedInvitedYearRewardDeduct())}元"
}

/**
 * Estimates how many years were claimed by dividing the total by the per-year amount, rounded
 * down. The per-year amount is 0.20 when the expected amount is not positive. Example: "1.00" over
 * "0.30" gives 3.
 */
fun inferFriendClaimedYears(yearStepAmount: String, yearStepExpectAmount: String): Int {
    if (!isRedPacketAmountPositive(yearStepAmount)) return 0
    val perYear = if (isRedPacketAmountPositive(yearStepExpectAmount)) {
        yearStepExpectAmount.trim().toBigDecimal()
    } else {
        BigDecimal("0.20")
    }
    if (perYear <= BigDecimal.ZERO) return 0
    return try {
        yearStepAmount.trim().toBigDecimal()
            .divide(perYear, 0, RoundingMode.DOWN)
            .toInt()
            .coerceAtLeast(0)
    } catch (_: Exception) {
        0
    }
}

fun RedPacketBalanceData.hasMinWithdrawLimit(): Boolean {
    return isRedPacketAmountPositive(tierMinAmount)
}

/** 阶梯固定提现金额是否为正 */
fun RedPacketBalanceData.isFixedWithdrawAmount(): Boolean {
    return isRedPacketAmountPositive(tierFixedAmount)
}

/**
 * Returns "0.00" when there is no positive tier minimum.
 */
fun RedPacketBalanceData.resolvedMinWithdrawAmount(): String {
    if (hasMinWithdrawLimit()) {
        return tierMinAmount.trim()
    }
    return "0.00"
}

/**
 * The first positive argument wins; otherwise the last argument is returned, or "0" if it is blank
 * or there are no arguments. Example: ("0", "", "0.00") gives "0.00".
 */
internal fun firstPositiveAmount(vararg amounts: String): String {
    return amounts.firstOrNull { isRedPacketAmountPositive(it) }
        ?: amounts.lastOrNull().orEmpty().ifBlank { "0" }
}

/**
 * A blank per-year reward falls back to the list-level effective amount.
 */
fun RedPacketYearItem.yearEffectiveRewardAmount(meta: RedPacketYearListData): String =
    rewardAmount.ifBlank { meta.resolvedEffectiveRewardAmount() }

/**
 * The server's deduction is used only for invited lists with a positive value. Otherwise it is
 * derived as base reward minus effective reward, and it is empty when that difference is not
 * positive.
 */
fun RedPacketYearListData.resolvedInvitedYearRewardDeduct(): String {
    val direct = invitedYearRewardDeduct.trim()
    if (invited && isRedPacketAmountPositive(direct)) return direct
    return redPacketAmountDifference(rewardAmount, resolvedEffectiveRewardAmount()).orEmpty()
}

/**
 * Uses the server's effective amount if it is positive, and otherwise the one reward shared by all
 * items.
 */
fun RedPacketYearListData.resolvedEffectiveRewardAmount(): String {
    val direct = effectiveRewardAmount.trim()
    if (isRedPacketAmountPositive(direct)) return direct
    return redPacketRepresentativeYearReward(items.orEmpty())
}

private fun redPacketRepresentativeYearReward(items: List<RedPacketYearItem>): String {
    val candidates = items
        .map { it.rewardAmount.trim() }
        .filter {
            it.isNotBlank() && it != "0" && it != "0.0" && it != "0.00"
        }
        .distinct()
    // A value comes back only when every non-zero item has the same reward; mixed rewards or no
    // rewards give "".
    if (candidates.size == 1) return candidates.first()
    return ""
}

fun redPacketYearClaimHint(
    item: RedPacketYearItem,
    years: List<RedPacketYearItem> = emptyList()
): String = when {
    // The task-center branch is tested first, so claimSource 1 wins even when status is 2.
    item.status == 3 || item.claimSource == 1 -> "已在任务中心领取"
    item.status == 2 || item.claimSource == 2 -> "已在本活动领取"
    isRedPacketYearWaitingUnlock(item, years) -> redPacketYearUnlockHint(item, years)
    else -> ""
}

/** 汇总年度奖励金额，结果保留两位小数 */
fun redPacketSumRewardAmounts(amounts: List<String>): String {
    // One unparsable entry turns the whole sum into "0.00". Example: ["1.2", "0.35"] gives "1.55".
    return try {
        amounts
            .fold(BigDecimal.ZERO) { acc, value ->
                acc.add(value.ifBlank { "0" }.toBigDecimal())
            }
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString()
    } catch (_: Exception) {
        "0.00"
    }
}

/**
 * Computes the ratio to four decimals, clamped to 0..1, so "1.00" of "3.00" gives 0.3333. A zero
 * or negative total gives 0.
 */
fun redPacketUnlockProgress(displayAmount: String, unlockedAmount: String): Float {
    return try {
        val total = displayAmount.ifBlank { "0" }.toBigDecimal()
        if (total <= BigDecimal.ZERO) return 0f
        val unlocked = unlockedAmount.ifBlank { "0" }.toBigDecimal()
        unlocked.divide(total, 4, RoundingMode.HALF_UP).toFloat().coerceIn(0f, 1f)
    } catch (_: Exception) {
        0f
    }
}

/**
 * A negative difference is clamped to zero before formatting, and parse errors give "".
 */
fun redPacketLockedAmount(displayAmount: String, unlockedAmount: String): String {
    return try {
        val total = displayAmount.ifBlank { "0" }.toBigDecimal()
        val unlocked = unlockedAmount.ifBlank { "0" }.toBigDecimal()
        val locked = total.subtract(unlocked)
            .coerceAtLeast(BigDecimal.ZERO)
            .toPlainString()
        formatTaskAmountDisplay(locked)
    } catch (_: Exception) {
        ""
    }
}

/**
 * Both 0 and 200 count as success.
 */
fun isRedPacketApiSuccess(code: Int): Boolean = code == 0 || code == 200

/**
 * Tries the message in the parsed body first, then a "message" field in the JSON error body. Read
 * or parse failures fall through to fallback. An OkHttp error body can be read only once, so a
 * later read of it gets nothing.
 */
fun redPacketFailureMessage(response: Response<*>, fallback: String = "操作失败，请稍后重试"): String {
    (response.body() as? ResponseData<*>)?.message
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { return it }

    val raw = runCatching { response.errorBody()?.string().orEmpty() }.getOrDefault("")
    if (raw.isNotBlank()) {
        runCatching {
            JsonParser.parseString(raw).asJsonObject["message"]?.asString
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
        }.getOrNull()?.let { return it }
    }
    return fallback
}

fun redPacketYearChannelProgressText(item: RedPacketYearItem): String {
    val minMonths = redPacketYearUnlockMinMonths(item)
    val minCount = redPacketYearUnlockMinValidBills(item)
    return buildString {
        append("微信 ${item.wechatMonthCount}/${minMonths}")
        append(" · 支付宝 ${item.alipayMonthCount}/${minMonths}")
        // The bill-count segment is shown only when a positive minimum is configured.
        if (minCount > 0) {
            append(" · 总条数：${item.validBillCount}/$minCount")
        }
    }
}

/** 本地领取后更新年度列表：领取年份置为已领取，依赖它的年份解除锁定 */
fun applyLocalRedPacketYearClaimed(
    years: List<RedPacketYearItem>,
    claimedYear: Int
): List<RedPacketYearItem> {
    // The claimed year becomes status 2 with claimSource 2. Direct dependents at status 4 become
    // claimable (status 1), and other direct dependents only lose their lock. Years further down a
    // chain stay as they are until their own blocker is claimed.
    return years.map { item ->
        when {
            item.year == claimedYear -> item.copy(
                status = 2,
                canClaim = false,
                locked = false,
                unlockAfterYear = 0,
                claimSource = 2
            )
            item.unlockAfterYear == claimedYear && item.status == 4 -> item.copy(
                status = 1,
                locked = false,
                unlockAfterYear = 0
            )
            item.unlockAfterYear == claimedYear -> item.copy(locked = false, unlockAfterYear = 0)
            else -> item
        }
    }
}

/**
 * The lock check comes first, so the locked flag shows "待解锁" even on a status-1 year.
 */
fun redPacketYearStatusLabel(item: RedPacketYearItem): String = when {
    isRedPacketYearLocked(item) -> "待解锁"
    item.status == 1 -> "可领取"
    item.status == 2 -> "已领取"
    item.status == 3 -> "已领取"
    else -> "进行中"
}

fun redPacketYearBlockerYear(
    item: RedPacketYearItem,
    years: List<RedPacketYearItem> = emptyList()
): Int {
    // The blocker comes only from unlockAfterYear; years is not consulted.
    return item.unlockAfterYear
}

fun redPacketYearUnlockHint(
    item: RedPacketYearItem,
    years: List<RedPacketYearItem> = emptyList()
): String {
    val blockerYear = redPacketYearBlockerYear(item, years)
    val accountingBlockerYear = redPacketAccountingBlockerYear(item, years)
    // An explicit unlockAfterYear takes priority over the accounting blocker.
    val blocker = when {
        blockerYear > 0 -> blockerYear
        accountingBlockerYear > 0 -> accountingBlockerYear
        else -> 0
    }
    return when {
        // The blocker year may be absent from the list, in which case the helper receives null.
        blocker > 0 -> redPacketYearUnlockHintForBlocker(blocker, years.firstOrNull { it.year == blocker })
        isRedPacketYearLocked(item) -> "请先领取更近年度奖励"
        else -> "请先补齐更近年度微信、支付宝各满 ${redPacketYearUnlockMinMonths(item)} 个月"
    }
}

fun redPacketLatestYear(years: List<RedPacketYearItem>): Int {
    // Returns 0 for an empty list.
    return years.maxOfOrNull { it.year } ?: 0
}

private fun redPacketYearUnlockHintForBlocker(blockerYear: Int, blocker: RedPacketYearItem?): String {
    // Without the blocker item, the hint uses a fixed 12 months.
    if (blocker == null) return "请先补齐 $blockerYear 年微信、支付宝各满 12 个月"
    val minMonths = redPacketYearUnlockMinMonths(blocker)
    return when {
        // A blocker that is claimable, locked or channel-complete needs claiming; any other
        // blocker needs its channels filled.
        blocker.status == 1 || isRedPacketYearLocked(blocker) -> "请先领取 $blockerYear 年奖励"
        isRedPacketYearChannelComplete(blocker) -> "请先领取 $blockerYear 年奖励"
        else -> "请先补齐 $blockerYear 年微信、支付宝各满 $minMonths 个月"
    }
}

/**
 * A non-positive configured value falls back to 12.
 */
fun redPacketYearUnlockMinMonths(item: RedPacketYearItem): Int =
    if (item.unlockMinMonths > 0) item.unlockMinMonths else 12

fun redPacketYearMinMonths(item: RedPacketYearItem): Int =
    if (item.minMonths > 0) item.minMonths else 12

/**
 * Negative values are clamped to 0, which turns the bill-count requirement off.
 */
fun redPacketYearUnlockMinValidBills(item: RedPacketYearItem): Int =
    item.unlockMinValidBills.coerceAtLeast(0)

/**
 * Gives two lines, WeChat first and Alipay second; a channel with no valid missing months shows as
 * complete.
 */
fun redPacketYearMissingMonthsHint(item: RedPacketYearItem): String {
    val wechatMissing = formatRedPacketMissingMonths(item.wechatMissingMonths)
    val alipayMissing = formatRedPacketMissingMonths(item.alipayMissingMonths)
    return buildString {
        append(if (wechatMissing.isNotEmpty()) "微信还缺 $wechatMissing" else "微信月份已齐")
        append("\n")
        append(if (alipayMissing.isNotEmpty()) "支付宝还缺 $alipayMissing" else "支付宝月份已齐")
    }
}

/**
 * Replaces each nullable part with an empty default, including a null item list inside years. The
 * safe* getters below give the same per-field results without copying the whole object.
 */
fun RedPacketHomeData.normalized(): RedPacketHomeData = copy(
    years = years?.copy(
        items = years.items.orEmpty()
    ) ?: RedPacketYearListData(),
    balance = balance ?: RedPacketBalanceData(),
    newUser = newUser ?: RedPacketNewUserData(),
    drawableYears = drawableYears.orEmpty(),
    needNotifyYears = needNotifyYears.orEmpty()
)

val RedPacketHomeData.safeYears: RedPacketYearListData
    get() = years?.copy(
        items = years.items.orEmpty()
    ) ?: RedPacketYearListData()

val RedPacketHomeData.safeBalance: RedPacketBalanceData
    get() = balance ?: RedPacketBalanceData()

val RedPacketHomeData.safeNewUser: RedPacketNewUserData
    get() = newUser ?: RedPacketNewUserData()

val RedPacketHomeData.safeDrawableYears: List<Int>
    get() = drawableYears.orEmpty()

val RedPacketHomeData.safeNeedNotifyYears: List<Int>
    get() = needNotifyYears.orEmpty()

/**
 * Any positive amount or a non-blank tip counts as a package. Data built by
 * redPacketCenterGiftProgress always has a non-blank tip, so passing it back in returns it
 * unchanged.
 */
fun RedPacketNewUserData.hasGiftPackage(): Boolean {
    return isRedPacketAmountPositive(displayAmount) ||
        isRedPacketAmountPositive(unlockedAmount) ||
        isRedPacketAmountPositive(grantAmount) ||
        unlockTip.isNotBlank()
}
