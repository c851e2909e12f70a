/*
 * Requests the bill type summary for the selected book and month and stores the resulting
 * BillSummaryData in dataState. The request takes the same arguments as the label and broken-line
 * fetches, so all three charts describe the same book, month and counter value.
 */
package app.bill.ui2

import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import java.time.YearMonth

class FetchTypeSummaryAction(
        private val countProvider: StateHolder,
        private val bookState: MutableState2<Book?>,
        private val monthState: MutableState2<YearMonth?>,
        private val dataState: MutableState2<BillSummaryData?>
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The counter is offset by one before sending: an intValue of 1 goes out as 2. A null book
        // or month throws before any request is made.
        val response =
                RetrofitManger.billApi.billTypeSummary(
                        bookState.value!!.id,
                        (countProvider as IntStateHolder).intValue + 1,
                        monthState.value!!.toString()
                )
        // Both checks are needed, since a successful status can still carry a null body. In either
        // failure case the old dataState value stays.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!!
            dataState.value = responseData.data
        } else {
            AppLogger.e("response: ${response.message()}")
        }
    }
}
