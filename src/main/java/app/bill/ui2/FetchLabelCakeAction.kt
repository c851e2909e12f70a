/*
 * Fetches pie-chart data by label for the current book and month, writing the returned list into
 * dataState on success. It fails with an exception if no book or month is selected or if
 * countProvider is not an IntStateHolder.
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

class FetchLabelCakeAction(
        private val countProvider: StateHolder,
        private val bookState: MutableState2<Book?>,
        private val monthState: MutableState2<YearMonth?>,
        private val dataState: MutableState2<List<pie_chart_view.Data>?>
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The request sends the book id, the counter plus one (3 becomes 4), and the month in
        // uuuu-MM form.
        val response =
                RetrofitManger.billApi.billLabelCakeData(
                        bookState.value!!.id,
                        (countProvider as IntStateHolder).intValue + 1,
                        monthState.value!!.toString()
                )
        // A non-2xx status or a null body leaves dataState untouched and only logs the message.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!!
            dataState.value = responseData.data
        } else {
            AppLogger.e("response: ${response.message()}")
        }
    }

}
