package app.ui.bill

import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState as MutableState2
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber as AppLogger

suspend fun DayBillLoader(
    selectedYearMonth: MutableState2<YearMonth>, selectDay: IntStateHolder,
    billType: IntStateHolder, selectedBook: MutableState2<Book>,
    dayBillList: MutableState2<List<BillItemData>>
) {
    val response = RetrofitManger.billApi.getDayBillList(
        billType.intValue,
        "${selectedYearMonth.value}-${if (selectDay.intValue < 10) "0" else ""}${selectDay.intValue}",
        bookId = selectedBook.value.id.ifEmpty { null }
    )
    // On failure only a log is written, so the previous day list stays shown.
    if (!response.isSuccessful || response.body() == null) {
        AppLogger.e("response: ${response.message()}")
    } else {
        dayBillList.value = response.body()!!.data ?: emptyList()
    }
}
