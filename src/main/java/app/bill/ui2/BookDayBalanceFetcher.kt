package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth

/**
 * 按账本和月份拉取日度收支汇总
 */
suspend fun fetchBookDayBalance(
    bookState: MutableState<Book?>,
    typeTab: MutableIntState,
    yearMonthState: MutableState<YearMonth>,
    listState: MutableState<List<*>>,
) {
    // typeTab is zero-based but the request takes billType tab + 1, so tab 0 sends 1. A null
    // book throws before any request is made.
    val response = RetrofitManger.billApi.billDayBalanceList(bookState.value!!.id, typeTab.intValue + 1, yearMonthState.value.toString())
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()
        listState.value = body!!.data ?: emptyList<Any>()
    } else {
        // On failure listState keeps its previous value and only the message is logged.
        Timber.e("response: " + response.message())
    }
}
