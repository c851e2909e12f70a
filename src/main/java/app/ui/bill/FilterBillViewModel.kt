/*
 * Keeps the filter screen's state in one immutable BillUiState, which the UI reads through a
 * read-only StateFlow. Each setter copies the state with the new filter and then calls
 * loadMonthlyBills. That call reads from state, so the update must come first. Changing the book
 * also clears the label state and, when the id is non-empty, loads that book's labels in
 * viewModelScope. _uiState and billApi are internal, so helpers in the module such as PageLoader
 * can read and write them.
 */
package app.ui.bill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.local.ChannelFilterOption
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class FilterBillViewModel : ViewModel() {
    /**
     * In dateType, 0 is the default; saveMonthBook sets 1 for a single month and 2 for a whole
     * year.
     */
    data class BillUiState(
        val pageNo: Int = 1, val pageSize: Int = 31,
        val dateType: Int = 0, val billList: List<BillListData> = emptyList(),
        val channelList: List<ChannelFilterOption> = PlatformType.channelFilterOptions("全部来源"),
        val selectedYearMonth: YearMonth = YearMonth.now(),
        val bookList: List<Book> = emptyList(),
        var selectedBook: Book = Book(accountBookName = "全部账本"),
        val selectedChannel: ChannelFilterOption = PlatformType.defaultChannelFilterOption("全部来源"),
        val isLoading: Boolean = false,
        val isLoadMore: Boolean = false,
        val error: String? = null, val isInit: Boolean = false,
        val payLabelList: List<BookLabel> = emptyList(),
        val incomeLabelList: List<BookLabel> = emptyList(),
        var selectedLabel: BookLabel? = null,
        val billType: Int = 0
    )

    internal val _uiState = MutableStateFlow(BillUiState())
    val uiState = _uiState.asStateFlow()
    internal val billApi = RetrofitManger.billApi

    //===========================================================
    //                    月度账单
    //===========================================================
    fun setBillType(type: Int) {
        // Clearing selectedLabel along with the type means the reload is not filtered by a label
        // picked under the previous type.
        _uiState.update {
            it.copy(
                selectedLabel = null, billType = type
            )
        }
        loadMonthlyBills()
    }

    /**
     * This takes dateType and month from the current state, so a setter's reload sees the values
     * it has just written.
     */
    fun loadMonthlyBills() {
        val type = _uiState.value.dateType
        val currYearMonth = _uiState.value.selectedYearMonth
        loadMonthlyBills(type, currYearMonth)
    }

    /** The route's period and book; month 0 means the whole year. */
    fun saveMonthBook(year: Int, month: Int, bookId: String, bookName: String) {
        // For example, saveMonthBook(2024, 0, …) gives dateType 2 and YearMonth 2024-01, while
        // saveMonthBook(2024, 5, …) gives dateType 1 and 2024-05. The selected book here keeps
        // only an id and a name.
        _uiState.update {
            it.copy(
                dateType = if (month == 0) 2 else 1,
                selectedYearMonth = YearMonth.of(year, if (month == 0) 1 else month),
                selectedBook = Book(id = bookId, accountBookName = bookName),
                isInit = true,
            )
        }
        loadMonthlyBills()
        // Labels are fetched only for a non-empty book id. The reload above is launched first and
        // runs separately from this label load.
        if (bookId.isNotEmpty()) viewModelScope.launch { loadLabels(bookId) }
    }

    fun setBook(book: Book) {
        // Both label lists are emptied, so labels of the old book don't remain while the new
        // book's labels load. With an empty id they stay empty.
        _uiState.update { it.copy(selectedBook = book, selectedLabel = null, payLabelList = emptyList(), incomeLabelList = emptyList()) }
        loadMonthlyBills()
        if (book.id.isNotEmpty()) viewModelScope.launch { loadLabels(book.id) }
    }

    fun setLabel(label: BookLabel?) {
        _uiState.update { it.copy(selectedLabel = label) }
        loadMonthlyBills()
    }

    fun setChannel(channel: ChannelFilterOption) {
        _uiState.update { it.copy(selectedChannel = channel) }
        loadMonthlyBills()
    }

    /** The next page of day groups (PageLoader). */
    fun loadMore() {
        val state = _uiState.value
        // Nothing is launched while isLoadMore is set. The next page number comes from the state
        // read at call time, for example pageNo 3 requests page 4.
        if (state.isLoadMore) return
        viewModelScope.launch { PageLoader(this@FilterBillViewModel, state.pageNo + 1) }
    }
}
