/*
 * Runs one of two suspend actions over shared state holders, selected by which public constructor
 * built it. The year path updates the claimed-year list and the year list and clears loading. It
 * then records the year in claimStore and sets the message and success flag. The budget path sends
 * an update request and, on a successful response with a body, calls loadData and then reloadData
 * with the same holders.
 */
package app.ui2

import D6.D_2
import com.valnoto.monkeyai.data.remote.BudgetRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.applyLocalRedPacketYearClaimed
import app.compose.runtime.h1_2
import app.compose.runtime.s0_2
import app.compose.runtime.u0_2
import java.time.YearMonth
import logging.AppLogger
import retrofit2.Response

// Mode 0 marks a year as claimed in the local state; mode 1 saves the budget amount and reloads the data.
class RefreshYearAction private constructor(
    private val mode: Int,
    private val year: Int,
    private val text: String,
    private val yearClaimedState: u0_2<Any?>,
    private val yearMonthState: u0_2<Any?>,
    private val claimStore: s0_2,
    private val loadingState: u0_2<Any?>,
    private val messageState: u0_2<Any?>,
    private val successState: u0_2<Any?>,
) : suspend (D_2) -> Unit {

    constructor(
        year: Int,
        text: String,
        yearClaimedState: u0_2<Any?>,
        yearMonthState: u0_2<Any?>,
        loadingState: u0_2<Any?>,
        claimStore: s0_2,
        messageState: u0_2<Any?>,
        successState: u0_2<Any?>,
    ) : this(0, year, text, yearClaimedState, yearMonthState, claimStore, loadingState, messageState, successState)

    /**
     * Mode 1 fixes year at 0; here yearClaimedState must hold the budget year as a String and
     * yearMonthState a YearMonth, unlike mode 0 where both hold lists.
     */
    constructor(
        text: String,
        yearClaimedState: u0_2<Any?>,
        yearMonthState: u0_2<Any?>,
        claimStore: s0_2,
        loadingState: u0_2<Any?>,
        messageState: u0_2<Any?>,
        successState: u0_2<Any?>,
    ) : this(1, 0, text, yearClaimedState, yearMonthState, claimStore, loadingState, messageState, successState)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: D_2) {
        when (mode) {
            0 -> {
                yearClaimedState.value =
                    applyLocalRedPacketYearClaimed(yearClaimedState.value as List<Nothing>, year)
                // Drops every entry whose int value equals year, e.g. [2023, 2024, 2024] with year
                // 2024 becomes [2023].
                yearMonthState.value = (yearMonthState.value as List<*>).filter { (it as Number).toInt() != year }
                loadingState.value = null
                (claimStore as h1_2).i(year)
                messageState.value = text
                successState.value = true
            }

            else -> {
                val billApi = RetrofitManger.billApi
                // text.toFloat() throws NumberFormatException for text such as "12a" before any
                // request is sent, and nothing here catches it.
                val response: Response<*> = billApi.updateBudgetItem(
                    BudgetRepose(
                        year = yearClaimedState.value as String,
                        amount = text.toFloat(),
                        month = (yearMonthState.value as YearMonth).toString(),
                    )
                )
                // A failed status or a null body only logs the response message; no state holder
                // is changed in that case.
                if (response.isSuccessful && response.body() != null) {
                    loadData(claimStore, yearMonthState, loadingState, messageState, successState)
                    reloadData(claimStore, yearMonthState, messageState, successState)
                } else {
                    AppLogger.logger.e("response: " + response.message())
                }
            }
        }
    }
}
