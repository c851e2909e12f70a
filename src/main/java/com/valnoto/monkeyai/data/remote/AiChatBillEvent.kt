/*
 * Wraps a bill event whose bill may arrive either nested in data or as flat private fields.
 * getBillItem and the resolved getters merge these sources, and each getter uses its own
 * precedence order.
 */
package com.valnoto.monkeyai.data.remote

/** 账单事件（松散建模；字段缺失时容错） */
data class AiChatBillEvent(
    val data: AiChatBillItem? = null,
    val hgBillId: String? = null,
    val duplicate: Boolean = false,
    val proxyError: String? = null,
    val hgResponse: AiChatHgResponse? = null,
    private val amount: Double? = null,
    private val billType: Int? = null,
    private val labelName: String? = null,
    private val billLabel: String? = null,
    private val comment: String? = null,
    private val billTimeUnix: Long? = null,
    private val deleted: Boolean? = null
) {
    /** 优先使用 data；否则由顶层字段拼出账单（需有 amount） */
    fun getBillItem(): AiChatBillItem? =
        data ?: amount?.let {
            // Built only when data is null and amount is present. A missing billType becomes 1 and
            // a missing time becomes 0, and the status flags are reset to their defaults.
            AiChatBillItem(
                amount = it,
                billType = billType ?: 1,
                labelName = labelName,
                billLabel = billLabel,
                comment = comment,
                billTimeUnix = billTimeUnix ?: 0,
                hgBillId = null,
                duplicate = false,
                proxyError = null,
                deleted = false
            )
        }

    /**
     * Precedence is hgResponse, then data, then the flat billLabel field.
     */
    val resolvedBillLabel: String? get() =
        hgResponse?.billLabel ?: data?.billLabel ?: billLabel

    val resolvedAccountBook: String? get() = hgResponse?.accountBook

    /**
     * A null flat deleted flag counts as false, so either source being true marks the event
     * deleted.
     */
    val resolvedDeleted: Boolean get() = deleted == true || data?.deleted == true

    val resolvedDuplicate: Boolean get() = duplicate || data?.duplicate == true

    val resolvedProxyError: String? get() = proxyError ?: data?.proxyError

    val resolvedHgBillId: String? get() = hgBillId ?: data?.hgBillId
}
