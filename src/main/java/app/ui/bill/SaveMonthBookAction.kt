/*
 * Applies a chosen year, month and book to the view model's uiState while isInit is false. It then
 * reloads, starts BookLoadTask on Dispatchers.IO for a non-empty book id, and reports event 5.
 */
package app.ui.bill

import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveMonthBookAction(val year: Int, val month: Int, val viewModel: BillViewModel2, val bookId: String, val bookName: String) {

    suspend operator fun invoke() {
        // Month 0 or below keeps January; month above 12 makes YearMonth.of throw.
        var yearMonth = YearMonth.of(year, 1)
        // 1 = a single month is selected, 2 = the whole year
        val periodType: Int
        if (month > 0) {
            yearMonth = YearMonth.of(year, month)
            periodType = 1
        } else {
            periodType = 2
        }
        val book = Book(bookId, bookName)
        val uiState = viewModel.uiState
        if (!uiState.value.isInit) {
            // Each retry copies the latest value until compareAndSet succeeds.
            do {
                val current = uiState.value
                val updated = current.copy(periodType = periodType, yearMonth = yearMonth, book = book)
            } while (!uiState.compareAndSet(current, updated))
        }
        viewModel.reload()
        // An empty id skips the second reload and the task.
        if (book.id.length > 0) {
            val id = book.id
            viewModel.reload()
            // launch does not wait, so trackEvent(5) follows immediately.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = BookLoadTask(id, viewModel, null))
        }
        RetrofitManger.userApi.trackEvent(5)
    }
}
