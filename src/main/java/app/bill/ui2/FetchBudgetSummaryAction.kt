/*
 * Fetches the budget summary for the current book and month and publishes it in dataState. When
 * the call fails or has no body, it logs the response message instead. Unlike the chart fetches,
 * it sends no count.
 */
package app.bill.ui2

import app.compose.runtime.MutableState2
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import java.time.YearMonth

class FetchBudgetSummaryAction(
        private val monthState: MutableState2<YearMonth?>,
        private val bookState: MutableState2<Book?>,
        private val dataState: MutableState2<BudgetData?>
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // YearMonth.toString() gives the uuuu-MM form. The month here and the book below are both
        // read with !!, so both must be set first.
        val month = monthState.value!!.toString()
        // The second parameter keeps its default value
        val response = RetrofitManger.billApi.getBudgetSummary(bookState.value!!.id, month = month)
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!!
            dataState.value = responseData.data
        } else {
            AppLogger.e("response: ${response.message()}")
        }
    }
}
