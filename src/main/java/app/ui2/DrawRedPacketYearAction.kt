/*
 * Claims the red-packet reward for one year through the remote user API, then updates UI state on
 * the main dispatcher. On an accepted response it resolves the reward amount, preferring the
 * server's value and otherwise the cached year list. It hands that amount to RefreshYearAction,
 * then calls launchRedPacketLoad with the shared states. A rejected response shows a failure
 * message, and an exception is logged and passed to UiActionTask. Whatever the outcome, the
 * finally step hands errorState to StateSetterLambda.
 */
package app.ui2

import android.content.Context
import app.bill.ui2.StateSetterLambda
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.script.UiActionTask
import com.valnoto.monkeyai.data.remote.RedPacketDrawData
import com.valnoto.monkeyai.data.remote.RedPacketDrawRequest
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.redPacketFailureMessage
import com.valnoto.monkeyai.data.remote.yearEffectiveRewardAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Holds the screen's shared state objects so the network call can run on the caller's context
 * while each state update is routed through Dispatchers.Main.
 */
internal class DrawRedPacketYearAction(
    private val year: Int,
    private val yearItemsState: MutableState2<Any?>,
    private val yearDataState: MutableState2<Any?>,
    private val rewardState: MutableState2<Any?>,
    private val errorState: MutableState2<Any?>,
    private val messageState: StateHolder<Any?>,
    private val cacheState: MutableState2<Any?>,
    private val userState: MutableState2<Any?>,
    private val context: Context,
    private val refreshState: MutableState2<Any?>,
    private val drawCountState: MutableState2<Any?>,
    private val ruleState: MutableState2<Any?>,
    private val toastState: MutableState2<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mainDispatcher = Dispatchers.Main
        try {
            val response = RetrofitManger.userApi
                .drawRedPacketYear(RedPacketDrawRequest(year))
            val body = response.body()
            // Success needs all three: an HTTP 2xx status, a parsed body, and a body code accepted
            // by isRedPacketApiSuccess.
            if (response.isSuccessful && body != null && isRedPacketApiSuccess(body.code)) {
                // The safe cast yields null when data is absent or of another type, and
                // runCatching turns any throw from reading it into null.
                val rewardAmountStr = runCatching {
                    (body.data as? RedPacketDrawData)?.rewardAmount
                }.getOrNull()
                var resolvedAmount = rewardAmountStr.orEmpty()
                // Blank also covers whitespace, so an amount of " " falls back to the cached list;
                // if no cached item has this year, the amount ends as an empty string.
                if (resolvedAmount.isBlank()) {
                    // Fall back to the amount recorded for this year in the cached list
                    resolvedAmount = (yearItemsState.value as List<RedPacketYearItem>)
                        .firstOrNull { it.year == year }
                        ?.let { yearEffectiveRewardAmount(it, yearDataState.value as RedPacketYearListData?) }
                        .orEmpty()
                }
                // Runs before launchRedPacketLoad, so the year's state is updated ahead of the
                // reload.
                withContext(mainDispatcher, RefreshYearAction(
                    year, resolvedAmount, yearItemsState, rewardState, errorState,
                    messageState, cacheState, userState, null
                ))
                launchRedPacketLoad(
                    context,
                    refreshState,
                    drawCountState,
                    ruleState,
                    yearDataState,
                    yearItemsState,
                    toastState,
                    rewardState
                )
            } else {
                // The literal is the fallback text that redPacketFailureMessage receives along
                // with the response.
                val failureMessage =
                    redPacketFailureMessage(response, "\u9886\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                withContext(
                    mainDispatcher,
                    ShowMessageAction(context, failureMessage, null, 0)
                )
            }
        } catch (e: Exception) {
            AppLogger.d(e, "drawRedPacketYear error")
            // Exceptions from the request, or from the casts of the cached year states, end up
            // here.
            withContext(mainDispatcher, UiActionTask(context, null, 8))
        } finally {
            // Because it sits in finally, this runs after success, rejection and exception alike.
            withContext(mainDispatcher, StateSetterLambda(23, errorState, null))
        }
    }

}
