/*
 * Requests the bill calendar for the month, bill type and book held in the given states, and
 * stores the returned data in targetCalendarData.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.BillCalendarData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 加载账单日历
 */
class BillCalendarLoader(
    private val billTypeState: MutableIntState,
    private val monthMutableState: MutableState<YearMonth>,
    private val bookMutableState: MutableState<Book>,
    private val targetCalendarData: MutableState<BillCalendarData>,
) {
    /**
     * YearMonth.toString gives the yyyy-MM form. An empty book id is sent as null rather than as
     * an empty string.
     */
    suspend fun load() {
        // 第二个参数使用接口默认值
        val response = RetrofitManger.billApi.getBillCalendar(
            monthMutableState.value.toString(),
            queryType = billTypeState.intValue,
            bookId = bookMutableState.value.id.ifEmpty { null }
        )
        if (response.isSuccessful && response.body() != null) {
            // Null data becomes a new BillCalendarData, so the target never holds null. On failure
            // only a log line is written.
            targetCalendarData.value = response.body()!!.data ?: BillCalendarData()
        } else {
            Timber.e("response: ${response.message()}")
        }
    }
}
