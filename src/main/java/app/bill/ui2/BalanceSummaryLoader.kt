/*
 * Fetches the balance summary for the selected book and month from the bill API and stores it in a
 * Compose state shared with the caller.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import java.time.YearMonth

class BalanceSummaryLoader(
    private val book: MutableState<Book?>,
    private val yearMonth: MutableState<YearMonth>,
    private val summary: MutableState<BillSummaryData?>,
) {
    suspend fun run() {
        // The book state must hold a value before run is called, or the !! throws; the month goes
        // out in YearMonth's year-month text form.
        val response = RetrofitManger.billApi.balanceSummary(
            book.value!!.id, yearMonth.value.toString()
        )
        // A failed or empty response is only logged, so the summary keeps its previous value.
        if (response.isSuccessful && response.body() != null) {
            summary.value = response.body()!!.data
        } else
            Timber.e("response: ${response.message()}")
    }
}
