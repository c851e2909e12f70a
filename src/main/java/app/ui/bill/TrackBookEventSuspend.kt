/*
 * Builds a month or year query and stores it, with page size and book, in AllBillViewModel's UI
 * state only while that state is not yet initialised. It then refreshes and sends a tracking
 * event.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.flow.update

suspend fun trackBookEvent(
    year: Int,
    month: Int,
    viewModel: AllBillViewModel,
    pageSize: Int,
    bookAuthor: String,
    bookTitle: String
) {
    val yearMonth: YearMonth
    val queryType: Int
    // A month of zero or less selects a year query: year Y with month 0 becomes January of Y with
    // queryType 2, while month 3 gives March of Y with queryType 1. A month above 12 makes
    // YearMonth.of throw.
    if (month > 0) {
        yearMonth = YearMonth.of(year, month)
        queryType = 1
    } else {
        yearMonth = YearMonth.of(year, 1)
        queryType = 2
    }
    val book = Book(bookAuthor, bookTitle)
    if (!viewModel.uiStateFlow.value.isInit) {
        viewModel.uiStateFlow.update { state ->
            state.copy(
                pageSize = pageSize,
                selectedYearMonth = yearMonth,
                queryType = queryType,
                selectedBook = book
            )
        }
    }
    viewModel.refresh()
    RetrofitManger.userApi.trackEvent(9)
}
