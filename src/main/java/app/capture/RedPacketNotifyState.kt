/*
 * Holds at most one pending annual red-packet notice for the UI. dispatchNotifyDialog fetches the
 * red-packet home data on IO, and computePendingYears turns the flagged, claimable years into a
 * PendingNotify. When the UI calls consumePendingNotify, the notice is cleared and its years are
 * acknowledged to the server, unless it is a debug preview. resetNotifyState clears the notice and
 * sets the dismissed flag back to true.
 */
package app.capture

import com.valnoto.monkeyai.data.remote.RedPacketAckNotifyRequest
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.isRedPacketYearPayoutClaimable
import com.valnoto.monkeyai.data.remote.resolvedEffectiveRewardAmount
import com.valnoto.monkeyai.data.remote.yearEffectiveRewardAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 年度红包通知状态
 */
object RedPacketNotifyState {
    private val pendingNotifyState = MutableStateFlow<PendingNotify?>(null)
    val pendingNotifyFlow = pendingNotifyState.asStateFlow()
    private val notifyDismissed = MutableStateFlow(true)
    val notifyDismissedFlow = notifyDismissed.asStateFlow()

    fun consumePendingNotify() {
        val n = pendingNotifyState.value
        pendingNotifyState.value = null
        // Debug previews are never acknowledged, so they cannot mark real years as seen.
        if (n != null && !n.debugPreview) {
            CoroutineScope(Dispatchers.IO).launch { onReviewPassedNotifyDismissed(n) }
        }
    }

    fun dispatchNotifyDialog() {
        CoroutineScope(Dispatchers.IO).launch { showNotifyDialog() }
    }

    fun resetNotifyState() {
        pendingNotifyState.value = null
        notifyDismissed.value = true
    }

    /** Asks the server which years were approved and are claimable, then queues their notice. */
    private suspend fun showNotifyDialog() {
        // A thrown request or a null body ends the call silently, with no notice raised.
        val body = runCatching { RetrofitManger.userApi.getRedPacketHome().body() }.getOrNull() ?: return
        val home = body.data
        // A failed business code or a disabled feature also means no notice.
        if (!isRedPacketApiSuccess(body.code) || !home.enabled) return
        computePendingYears(home.needNotifyYears.orEmpty(), home.years ?: RedPacketYearListData())
    }

    /** Tells the server the notice for these years was seen, so it is not raised again. */
    private suspend fun onReviewPassedNotifyDismissed(notify: PendingNotify) {
        runCatching { RetrofitManger.userApi.ackRedPacketNotify(RedPacketAckNotifyRequest(notify.years)) }
    }

    internal fun computePendingYears(
        eligibleYears: List<Int>,
        yearMeta: RedPacketYearListData
    ) {
        val items = yearMeta.items.orEmpty()
        // The server's list of years to notify is used first; only when it is empty do items
        // flagged needNotify take its place.
        val candidates = eligibleYears.ifEmpty {
            items.filter { it.needNotify }.map { it.year }
        }
        // Years are deduplicated and kept only if an item exists for them that is flagged and
        // claimable. For example, eligible [2023, 2023, 2024] with only 2023 present and claimable
        // gives [2023].
        val yearsToNotify = candidates.distinct().filter { year ->
            val item = items.find { it.year == year } ?: return@filter false
            item.needNotify && isRedPacketYearPayoutClaimable(item)
        }
        // A notice already pending is never replaced; new years wait until it is consumed.
        if (yearsToNotify.isNotEmpty() && pendingNotifyState.value == null) {
            // The primary year follows item order, not the order of yearsToNotify.
            val primaryItem = items.firstOrNull { it.year in yearsToNotify }
            // A per-year amount that is null or blank falls back to the overall effective reward
            // amount.
            val amount = primaryItem?.let { it.yearEffectiveRewardAmount(yearMeta) }
                ?.ifBlank { yearMeta.resolvedEffectiveRewardAmount() }
                ?: yearMeta.resolvedEffectiveRewardAmount()
            pendingNotifyState.value = PendingNotify(
                years = yearsToNotify,
                amount = amount,
                titleYear = primaryItem?.year ?: yearsToNotify.first()
            )
        }
    }
}
