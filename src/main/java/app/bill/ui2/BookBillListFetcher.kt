package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth

/**
 * 按账本和月份拉取账单列表
 */
suspend fun fetchBookBillList(
    bookState: MutableState<Book?>,
    typeTab: MutableIntState,
    yearMonthState: MutableState<YearMonth>,
    listState: MutableState<List<*>>,
) {
    // The zero-based type tab is sent as billType tab + 1. The YearMonth goes as its ISO text form,
    // yyyy-MM. A null book throws before the call.
    val response = RetrofitManger.billApi.billListByType(bookState.value!!.id, typeTab.intValue + 1, yearMonthState.value.toString())
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()
        listState.value = body!!.data ?: emptyList<Any>()
    } else {
        // A failed or empty response leaves listState untouched.
        Timber.e("response: " + response.message())
    }
}
