/*
 * Loads broken-line chart data for the current book and month from the bill API and stores the
 * list in dataState. It can be passed as a coroutine block. Both bookState and monthState must be
 * non-null when it runs, or the !! throws.
 */
package app.bill.ui2

import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import java.time.YearMonth

class FetchBrokenLineAction(
        private val countProvider: StateHolder,
        private val bookState: MutableState2<Book?>,
        private val monthState: MutableState2<YearMonth?>,
        private val dataState: MutableState2<List<BrokenLineData>?>
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The holder's value is sent one higher, so an intValue of 0 sends 1. The cast throws if
        // countProvider is not an IntStateHolder.
        val response =
                RetrofitManger.billApi.billBrokenLineData(
                        bookState.value!!.id,
                        (countProvider as IntStateHolder).intValue + 1,
                        monthState.value!!.toString()
                )
        // On an error status or an empty body only the message is logged, and dataState keeps its
        // previous value.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!!
            dataState.value = responseData.data
        } else {
            AppLogger.e("response: ${response.message()}")
        }
    }

}
