/*
 * Fetches the user's books from the bill API, puts an all-books entry in front of them, and
 * restores the book saved in the preference. It then reloads the bill list and the calendar. The
 * selected book is set before both reloads, so they use the restored book. A failed response or a
 * null body is only logged, and no state changes.
 */
package app.ui.bill

import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.preferences.PreferenceStore
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber as AppLogger

/**
 * Loads the user's books, restores the saved book selection and reloads the bill data.
 */
suspend fun BookListLoader(
    bookList: MutableState2<List<Book>>, selectedBookIdPreference: PreferenceStore.StringPreference,
    selectedBook: MutableState2<Book>, dayBillList: MutableState2<List<BillListData>>,
    pageNo: IntStateHolder, selectedYearMonth: MutableState2<YearMonth>,
    selectDay: IntStateHolder, errorLog: MutableState2<String>
) {
    val selectedBookId by selectedBookIdPreference
    val response = RetrofitManger.billApi.getUserBookList()
    if (!response.isSuccessful || response.body() == null) {
        AppLogger.e("response: ${response.message()}")
    } else {
        // The body was checked for null just above. The leading entry is built from a name alone,
        // so all its other fields keep Book's defaults.
        bookList.value = listOf(Book(name = "全部账本")) + response.body()!!.data
        // An empty saved id skips the lookup and keeps whatever selectedBook already holds.
        if (selectedBookId.isNotEmpty()) {
            // A saved id that matches no returned book leaves the current selectedBook as is.
            selectedBook.value = bookList.value.firstOrNull {
                it.id == selectedBookId
            } ?: selectedBook.value
        }
        // This runs after the selection is restored, so bill data and the calendar reload for the
        // restored book and not the previous one.
        loadBillData(pageNo, dayBillList, selectedBook, selectedYearMonth)

        reloadCalendar(dayBillList, selectDay, pageNo, selectedBook, errorLog)
    }
}
