/*
 * Holds the bill list screen's state in one MutableStateFlow and fills it from the remote
 * filterBillList endpoint. loadMonth stores the date range, book, channel, period tab and type.
 * setTab, refresh, loadMore and loadAll then reuse those stored values, and each one hands off to
 * the private load with a page number and a replace-or-append flag. load takes a snapshot of the
 * state, fetches and filters by day, then writes the list, page, loading flags and error back.
 * Until a start date is stored, load returns without sending a request.
 */
package app.bill.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import timber.log.Timber

class BillViewModel : ViewModel() {

    /**
     * Every field has a default, so BillUiState() is the empty screen before loadMonth runs;
     * pageNo is the last page merged into billList, and isLoading versus isLoadMore tells a full
     * reload from an appended page.
     */
    data class BillUiState(
        val pageNo: Int = 1,
        val pageSize: Int = 31,
        val billList: List<BillListData> = emptyList(),
        val bookId : String = "",
        val billLabel: String? = null,
        val channel : Int = 0,
        val isLoading: Boolean = false,
        val isLoadMore : Boolean = false,
        val error: String? = null,
        val isInit: Boolean = false,
        val billType: Int = 0,
        val startDate: String = "",
        val endDate: String = "",
        val analyzeTab: Int = 2,
    )

    /**
     * Every change goes through update with copy, which reapplies the copy to the latest value, so
     * coroutines touching different fields keep each other's changes.
     */
    val uiState = MutableStateFlow(BillUiState())

    val readOnlyUiState : StateFlow<BillUiState> = uiState.asStateFlow()

    private val billApi = RetrofitManger.billApi

    fun loadAll() {
        viewModelScope.launch {
            try {
                val api = RetrofitManger.billApi

                load(1, refresh = true)

            } catch (e: Exception) {

            }
        }
    }

    /**
     * The bills of one app (channel) from [startDate] to [endDate] (yyyy-MM-dd, inclusive) in book
     * [bookId] ("" = all books); [analyzeTab] is the analysis period tab it came from and [billType]
     * the type shown first (0 all, 1 expense, 2 income).
     */
    fun loadMonth(startDate: String, endDate: String, bookId: String, channel: Int, analyzeTab: Int, billType: Int, uiState: State<BillUiState>) {
        // The filters are stored before the fetch because load reads every request parameter from
        // the state, not from arguments.
        this.uiState.update {
            it.copy(startDate = startDate, endDate = endDate, bookId = bookId, channel = channel, analyzeTab = analyzeTab, billType = billType, isInit = true)
        }
        viewModelScope.launch { load(1, refresh = true) }
    }

    /** Shows tab [index] (0 全部, 1 支出, 2 收入) from its first page. */
    fun setTab(index: Int) {
        // A new type restarts at page 1, so pages of different types are never mixed in billList.
        uiState.update { it.copy(billType = index) }
        viewModelScope.launch { load(1, refresh = true) }
    }

    fun refresh() {
        viewModelScope.launch { load(1, refresh = true) }
    }

    fun loadMore() {
        // A second call while an append is running is dropped, so the same next page is not
        // requested twice; pageNo only moves once load finishes without throwing.
        if (uiState.value.isLoadMore) return
        viewModelScope.launch { load(uiState.value.pageNo + 1, refresh = false) }
    }

    /**
     * filterBillList for the month (or, when the range spans months, each year) of the range,
     * narrowed to the channel and type; only the days inside the range are kept.
     */
    private suspend fun load(page: Int, refresh: Boolean) {
        val state = uiState.value
        // An empty start date means no range has been set yet, and LocalDate.parse would throw on
        // it.
        if (state.startDate.isEmpty()) return
        uiState.update { if (refresh) it.copy(isLoading = true) else it.copy(isLoadMore = true) }
        try {
            val start = LocalDate.parse(state.startDate)
            val end = LocalDate.parse(state.endDate)
            val sameMonth = start.year == end.year && start.monthValue == end.monthValue
            // A range inside one month sends its yyyy-MM prefix; a range crossing months sends
            // each year as a string, newest first, so a range from one year into the next gives
            // two requests.
            val dateStrs = if (sameMonth) listOf(state.startDate.take(7)) else (end.year downTo start.year).map { it.toString() }
            // The requests run one after another in this coroutine, all with the same page number
            // and size.
            val responses = dateStrs.map { dateStr ->
                billApi.filterBillList(
                    dateType = if (sameMonth) 1 else 2,
                    dateStr = dateStr,
                    pageNo = page,
                    pageSize = state.pageSize,
                    bookId = state.bookId.ifEmpty { null },
                    channel = state.channel,
                    billType = state.billType.takeIf { it != 0 },
                )
            }
            // Whole-year responses cover more days than the range, so each group's billDate is
            // parsed and kept only if it lies between start and end inclusive; a null body counts
            // as no groups.
            val groups = responses.flatMap { it.body()?.data ?: emptyList() }.filter {
                val day = LocalDate.parse(it.billDate)
                !day.isBefore(start) && !day.isAfter(end)
            }
            uiState.update {
                it.copy(
                    billList = if (refresh) groups else it.billList + groups,
                    pageNo = page,
                    isLoading = false,
                    isLoadMore = false,
                    error = responses.firstOrNull { !it.isSuccessful }?.message(),
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "load app bills error")
            // A thrown exception leaves billList and pageNo as they were and only clears the
            // flags.
            uiState.update { it.copy(isLoading = false, isLoadMore = false, error = e.message) }
        }
    }
}

