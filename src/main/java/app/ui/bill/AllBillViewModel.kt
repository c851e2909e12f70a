/*
 * Holds the bill screen's filter and paging state in one StateFlow and turns each filter change
 * into a reload. The filter setters update the state, resetting pageNo to 1 where they page, then
 * call fetchBills, which passes a snapshot of the date filter to AllBillLoader. loadMore instead
 * requests the next page itself through billApi and appends it.
 */
package app.ui.bill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.BillTolData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AllBillViewModel: ViewModel() {

    val uiStateFlow = MutableStateFlow(BillUiState())
    val uiState: StateFlow<BillUiState> = uiStateFlow.asStateFlow()

    val billApi: BillApi = RetrofitManger.billApi

    fun fetchBills() {
        val currentDateType = uiStateFlow.value.dateType
        val currentSelectedDate = uiStateFlow.value.selectedYearMonth
        // The date type and month are read before the coroutine starts, so the loader gets the
        // values of this call even if the state changes meanwhile.
        viewModelScope.async { AllBillLoader(this@AllBillViewModel, currentDateType, currentSelectedDate)(this) }
    }

    /** The route's arguments: queryType, the year, the month (0 = the whole year) and the book. */
    fun loadBook(year: Int, month: Int, pageType: Int, bookId: String, bookName: String) {
        // Month 0 selects the whole year (dateType 2), and because YearMonth needs a month in
        // 1..12 its month part is then set to 1.
        uiStateFlow.update {
            it.copy(
                queryType = if (pageType == 2) 2 else 1,
                dateType = if (month == 0) 2 else 1,
                selectedYearMonth = YearMonth.of(year, if (month == 0) 1 else month),
                selectedBook = Book(id = bookId, accountBookName = bookName),
                isInit = true,
            )
        }
        fetchBills()
    }

    /** 1 personal books, 2 family books. */
    fun changeType(type: Int) {
        uiStateFlow.update { it.copy(queryType = type, pageNo = 1) }
        fetchBills()
    }

    /** "yyyy-MM" shows one month, "yyyy" the whole year. */
    fun changeDate(date: String) {
        // A string longer than four characters is read from its first seven, so "yyyy-MM-dd"
        // parses as its month. Anything else must be a bare year. Malformed input throws before
        // the state changes.
        val ym = if (date.length > 4) YearMonth.parse(date.take(7)) else YearMonth.of(date.toInt(), 1)
        uiStateFlow.update { it.copy(dateType = if (date.length > 4) 1 else 2, selectedYearMonth = ym, pageNo = 1) }
        fetchBills()
    }

    fun selectBook(book: Book) {
        uiStateFlow.update { it.copy(selectedBook = book, pageNo = 1) }
        fetchBills()
    }

    fun refresh() {
        uiStateFlow.update { it.copy(pageNo = 1) }
        fetchBills()
    }

    /** The next page of day groups, appended to the list. */
    fun loadMore() {
        val state = uiStateFlow.value
        // Skips while a page is loading or after a short page, so repeated scroll events cannot
        // request the same page twice.
        if (state.isLoadMore || !state.hasMore) return
        uiStateFlow.update { it.copy(isLoadMore = true) }
        viewModelScope.launch {
            // dateType 1 sends "yyyy-MM" from YearMonth.toString. Any other value, including the
            // default 0, sends just the year.
            val dateStr = if (state.dateType == 1) state.selectedYearMonth.toString() else state.selectedYearMonth.year.toString()
            val page = state.pageNo + 1
            val more = runCatching {
                billApi.getBillList(state.queryType, state.dateType, dateStr, page, state.pageSize, state.selectedBook.id.ifEmpty { null }).body()?.data
            }.getOrElse { e ->
                uiStateFlow.update { it.copy(isLoadMore = false, error = e.message ?: e.toString()) }
                // On failure pageNo stays unchanged, so the next loadMore asks for the same page
                // again. A null body counts as an empty page.
                return@launch
            } ?: emptyList()
            uiStateFlow.update {
                // A full page means more may follow: with pageSize 31, 31 items keep hasMore true
                // and 30 end paging.
                it.copy(pageNo = page, billList = it.billList + more, hasMore = more.size >= it.pageSize, isLoadMore = false)
            }
        }
    }

    data class BillUiState(
        val pageNo: Int = 1,
        val pageSize: Int = 31,
        val queryType: Int = 1,
        val dateType: Int = 0,
        val billTol: BillTolData = BillTolData(),
        val billList: List<BillListData> = emptyList(),
        val selectedYearMonth: YearMonth = YearMonth.now(), // 当前选择的年月
        val bookList: List<Book> = emptyList(), // 所有账本
        var selectedBook: Book = Book(accountBookName = "全部账本",), // 当前选择的账本
        val isLoading: Boolean = false,
        val isLoadMore: Boolean = false,
        val error: String? = null,
        val isInit: Boolean = false,
        val hasMore: Boolean = false,
    )
}
