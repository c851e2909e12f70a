/*
 * Fetches the bills of one day in the selected month, filtered by bill type and book, and stores
 * them in dayBillList. A failed response or a null body is logged, and the list keeps its old
 * value.
 */
package app.ui.bill

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber

suspend fun DayBillLoader(
    selectedYearMonth: MutableState<YearMonth>, selectDay: MutableIntState,
    billType: MutableIntState, selectedBook: MutableState<Book>,
    dayBillList: MutableState<List<BillItemData>>
) {
    // The date is the month's ISO text plus a two-digit day, for example 2024-03 and day 7 give
    // "2024-03-07". An empty book id is sent as null.
    val response = RetrofitManger.billApi.getDayBillList(
        billType.intValue,
        "${selectedYearMonth.value}-${if (selectDay.intValue < 10) "0" else ""}${selectDay.intValue}",
        bookId = selectedBook.value.id.ifEmpty { null }
    )
    if (!response.isSuccessful || response.body() == null) {
        Timber.e("response: ${response.message()}")
    } else {
        // A null data field becomes an empty list, so the UI gets no null.
        dayBillList.value = response.body()!!.data ?: emptyList()
    }
}
