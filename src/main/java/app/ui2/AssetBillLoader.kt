/*
 * Fetches a book's asset bill list from the bill API for the period held in the year-month state
 * and stores it in billList.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth

suspend fun AssetBillLoader(
    bookId: String,
    mode: MutableIntState,
    yearMonth: MutableState<YearMonth>,
    billList: MutableState<List<*>?>
) {
    val modeValue = mode.intValue
    // Mode 1 asks for a single month ("yyyy-MM"), any other mode for the whole year
    val month = if (modeValue == 1) {
        val year = yearMonth.value.year
        // padStart turns month 3 into "03", giving the two-digit month the "yyyy-MM" form needs.
        val monthValue = yearMonth.value.monthValue.toString().padStart(2, '0')
        "$year-$monthValue"
    } else {
        yearMonth.value.year.toString()
    }
    val response = RetrofitManger.billApi.getAssetsBillList(bookId, mode.intValue, month)
    if (response.isSuccessful && response.body() != null) {
        // On failure only a log line is written, and billList keeps its old value.
        billList.value = response.body()!!.data as List<*>?
    } else {
        timber.log.Timber.e("response: ${response.message()}")
    }
}
