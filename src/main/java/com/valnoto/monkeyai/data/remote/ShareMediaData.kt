/*
 * Extension helpers and formatters that turn share-media task data into UI decisions and labels.
 * Proof status checks need both submitted and a match on either the status enum or the statusName
 * text. AI copy quota helpers compare used counts with effective limits that fall back to 10 daily
 * and 20 per task. withRemainQuota converts the server's remaining counts into used counts, so the
 * labels and exhausted checks read the same fields. Formatters parse raw server strings, and most
 * return an empty string for blank or unparsable input.
 */
package com.valnoto.monkeyai.data.remote

/**
 * An unsubmitted item is never reported as passed, whatever its status fields hold.
 */
fun ShareMediaTaskItem.isProofPassed(): Boolean =
    submitted && (status == ShareMediaMyTaskStatus.PASSED || statusName == "已通过")

fun ShareMediaTaskItem.isProofReviewing(): Boolean =
    submitted && (status == ShareMediaMyTaskStatus.REVIEWING || statusName == "审核中")

fun ShareMediaTaskItem.isProofPendingAudit(): Boolean =
    submitted && (status == ShareMediaMyTaskStatus.PENDING_AUDIT || statusName == "待审核")

fun ShareMediaTaskItem.isProofRejected(): Boolean =
    submitted && (status == ShareMediaMyTaskStatus.REJECTED || statusName == "未通过")

/**
 * An empty platform list joins to an empty string, which shows as "-".
 */
fun ShareMediaTask.platformDisplayNames(): String =
    platforms.joinToString("/") { it.name }.ifBlank { "-" }

/**
 * Both 0 and 200 count as success codes.
 */
fun isShareMediaApiSuccess(code: Int): Boolean = code == 0 || code == 200

/** 文案生成每日上限（未设置即 ≤ 0 时兜底 10） */
fun ShareMediaTask.effectiveAiDailyLimit(): Int =
    if (aiDailyLimit > 0) aiDailyLimit else 10

/** 文案生成本任务上限（未设置即 ≤ 0 时兜底 20） */
fun ShareMediaTask.effectiveAiTaskLimit(): Int =
    if (aiTaskLimit > 0) aiTaskLimit else 20

/** 文案生成每日：已用/上限 */
fun ShareMediaTask.aiDailyUsageLabel(): String =
    "今日 ${aiDailyUsed}/${effectiveAiDailyLimit()}"

/** 文案生成本任务：已用/上限 */
fun ShareMediaTask.aiTaskUsageLabel(): String =
    "本任务 ${aiTaskUsed}/${effectiveAiTaskLimit()}"

/** 由剩余次数换算已用次数 */
fun ShareMediaTask.withRemainQuota(remainDaily: Int, remainTask: Int): ShareMediaTask =
    copy(
        aiDailyUsed = (effectiveAiDailyLimit() - remainDaily).coerceAtLeast(0),
        aiTaskUsed = (effectiveAiTaskLimit() - remainTask).coerceAtLeast(0)
    )

/**
 * These use the effective limits, so a limit of zero or less falls back to 10 or 20, as the labels
 * show.
 */
fun ShareMediaTask.isAiDailyExhausted(): Boolean =
    aiDailyUsed >= effectiveAiDailyLimit()

fun ShareMediaTask.isAiTaskExhausted(): Boolean =
    aiTaskUsed >= effectiveAiTaskLimit()

/** 文案生成：每日或本任务次数任一用完即不可再生成 */
fun ShareMediaTask.isAiQuotaExhausted(): Boolean =
    isAiDailyExhausted() || isAiTaskExhausted()

/**
 * The daily check runs first, so the daily message wins when both quotas are used up; with neither
 * exhausted the message is empty.
 */
fun ShareMediaTask.aiQuotaExhaustedMessage(): String = when {
    isAiDailyExhausted() -> "今日AI文案生成次数已用完，明天再来"
    isAiTaskExhausted() -> "该任务的AI文案生成次数已用完"
    else -> ""
}

fun ShareMediaTaskItem.lastAiCopy(): String = aiCopy.orEmpty()

/**
 * Non-numeric input gives 0, and negative values are clamped, so "-5" becomes 0.
 */
fun parseRemainSeconds(raw: String): Long = raw.toLongOrNull()?.coerceAtLeast(0) ?: 0L

/** 剩余秒数：超过一天显示天和小时，否则显示 HH:mm:ss */
fun formatShareMediaRemain(remainSeconds: String): String {
    // 90061 seconds gives 1 day, 1 hour and shows days and hours; 3725 seconds gives "剩余
    // 01:02:05".
    val sec = remainSeconds.toLongOrNull() ?: return ""
    if (sec <= 0) return ""
    val day = sec / 86400
    val hour = sec % 86400 / 3600
    // sec % 3600 is valid because a day is a whole number of hours.
    val minute = sec % 3600 / 60
    val second = sec % 60
    return when {
        day > 0 -> "剩余 ${day}天 ${hour}小时"
        else -> "剩余 %02d:%02d:%02d".format(hour, minute, second)
    }
}

/** 审核日：取 reviewAfter 前 10 位 yyyy-MM-dd → M月d日 */
fun formatShareMediaReviewDay(reviewAfter: String): String {
    // Input shorter than the 10-character date prefix yields an empty string.
    if (reviewAfter.length < 10) return ""
    val datePart = reviewAfter.substring(0, 10)
    val parts = datePart.split("-")
    // Without three dash-separated parts, the raw input comes back unchanged.
    if (parts.size < 3) return reviewAfter
    // Leading zeros are dropped, so "05" becomes "5", while ifBlank keeps "00" from becoming
    // empty.
    val month = parts[1].trimStart('0').ifBlank { parts[1] }
    val day = parts[2].trimStart('0').ifBlank { parts[2] }
    return "${month}月${day}日"
}

/** 金额展示：去掉末尾的 .00 */
fun formatShareMediaAmount(amount: String): String {
    if (amount.isBlank()) return ""
    // "12.00" becomes "12", while "12.50" stays as it is.
    return if (amount.endsWith(".00")) amount.dropLast(3) else amount
}

/** 活动时间：yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss → yyyy.MM.dd */
fun formatShareMediaDate(raw: String): String {
    // Any time part after a space or a T is cut off before matching.
    val trimmed = raw.trim().substringBefore(' ').substringBefore('T')
    if (trimmed.isBlank()) return ""
    // Any non-digit separators are accepted, and one- or two-digit month and day are zero-padded
    // in the result.
    val match = Regex("""(\d{4})\D+(\d{1,2})\D+(\d{1,2})""").find(trimmed) ?: return ""
    val (y, m, d) = match.destructured
    return "$y.${m.padStart(2, '0')}.${d.padStart(2, '0')}"
}

fun formatShareMediaDateRange(startAt: String, endAt: String): String {
    val start = formatShareMediaDate(startAt)
    val end = formatShareMediaDate(endAt)
    // If only one side parses, the range still renders with that side empty around "至".
    if (start.isBlank() && end.isBlank()) return ""
    return "${start}至$end"
}
