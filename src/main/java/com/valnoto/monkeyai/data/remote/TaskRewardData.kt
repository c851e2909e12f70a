/*
 * Helpers that turn task reward API data into decisions and display text. They cover success
 * codes, identity status, whether a message asks for real-name verification, amount formatting,
 * and guide or status text for failure codes, rewards and withdrawals.
 */
package com.valnoto.monkeyai.data.remote

fun isTaskIdentityVerified(data: TaskIdentityData): Boolean = data.status == 2

/**
 * Both 200 and 0 count as success; every other code fails.
 */
fun isTaskApiSuccess(code: Int): Boolean = code == 200 || code == 0

/** 提示文案含「实名」且要求先完成实名认证时返回 true */
fun isTaskRealnameRequiredMessage(message: String): Boolean {
    val text = message.trim()
    if (text.isEmpty() || !text.contains("实名")) return false
    return text.contains("门槛") || text.contains("请先") || text.contains("完成实名") || text.contains("实名认证")
}

fun formatTaskAmountDisplay(amount: String): String {
    val trimmed = amount.trim()
    if (trimmed.isEmpty()) return "0"
    // Amounts without a dot keep their zeros, so "100" stays "100".
    if (!trimmed.contains('.')) return trimmed
    // For example, "12.50" becomes "12.5", "3.00" becomes "3", and ".000" trims to empty, which
    // falls back to "0".
    return trimmed.trimEnd('0').trimEnd('.').ifEmpty { "0" }
}

fun taskIdentityFailGuide(failCode: String, failReason: String): String {
    // A non-blank server reason always wins; unknown codes get a generic retry message.
    if (failReason.isNotBlank()) return failReason
    return when (failCode) {
        "NAME_MISMATCH" -> "实名姓名与支付宝收款姓名不一致，请修改支付宝收款信息后重试"
        "NOT_MATCH" -> "身份信息核验不一致，请确认照片清晰且为本人二代身份证"
        "ID_OCCUPIED" -> "该身份证已绑定其他账号，如有疑问请联系客服"
        "OCR_FAIL" -> "请在光线充足处重新拍摄，避免反光和遮挡"
        "API_ERROR" -> "核验服务异常，请稍后重试"
        else -> "实名认证失败，请重试"
    }
}

fun taskRewardStatusText(status: Int): String {
    return when (status) {
        0 -> "待结算"
        1 -> "可提现"
        2 -> "已提现"
        else -> "未知"
    }
}

fun taskWithdrawStatusText(status: Int): String {
    return when (status) {
        0 -> "审核中"
        1 -> "已到账"
        2 -> "已驳回"
        3 -> "打款中"
        else -> "未知"
    }
}
