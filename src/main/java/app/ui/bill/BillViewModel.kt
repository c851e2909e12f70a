/*
 * Keeps the bill screen's state in a StateFlow of BillUiState and fills it from the bill API in
 * viewModelScope coroutines. loadBills reads the query type, date type, month and selected book
 * from the current state, then replaces the list and totals in one update. setQueryType and
 * selectBook change the state before reloading, so the reload sees the new value. refresh sets the
 * loading flag, delegates to BillListLoader and clears the flag afterwards even if loading throws.
 * The selected book id is stored through Preferences.
 */
package app.ui.bill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture.Preferences
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.BillTolData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.YearMonth

class BillViewModel : ViewModel() {

    // UI 状态
    internal val _uiState = MutableStateFlow(BillUiState())
    val uiState: StateFlow<BillUiState> = _uiState.asStateFlow()

    /**
     * This flag is separate from BillUiState.isLoading. In this class only loadBooks writes it,
     * using the data of the AI chat bill entry setting.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // 持久化数据
    internal var selectedBookId: String by Preferences.StringPreference("selectedBookId", "")
    private val selectedBookName: String by Preferences.StringPreference("selectedBookName", "")

    // API实例
    internal val billApi: BillApi = RetrofitManger.billApi


    // 数据类定义
    data class BillUiState(
        val pageSize: Int = 1,
        val queryType: Int = 1,
        val dateType: Int = 1,
        val billTol: BillTolData = BillTolData(),
        val billList: List<BillListData> = emptyList(),
        val bookList: List<Book> = emptyList(),
        var selectedBook: Book = Book(accountBookName = "全部账本"),
        val selectedYearMonth: YearMonth = YearMonth.now(),
        val isLoading: Boolean = false,
        val error: String? = null
    )

    fun loadBills() {
        /**
         * The state is read once, before launch, so changes made while the requests are in flight
         * are not used by this call.
         */
        val currentState = uiState.value
        val dateType = currentState.dateType
        val selectedYearMonth = currentState.selectedYearMonth
        viewModelScope.launch {
            // dateType 1 asks for one month (yyyy-MM), any other value for the whole year.
            val dateStr = if (dateType == 1) selectedYearMonth.toString() else selectedYearMonth.year.toString()
            try {
                val bills = billApi.getBillList(
                    currentState.queryType, dateType, dateStr, 1, currentState.pageSize,
                    currentState.selectedBook.id.ifEmpty { null }
                )
                // The totals are requested only after the list call returns, in the same
                // coroutine, with the same date type and date string.
                val tol = loadBillTol(this@BillViewModel, dateType, dateStr)
                _uiState.update {
                    it.copy(
                        billList = bills.body()?.data ?: emptyList(),
                        billTol = tol.body()?.data ?: BillTolData(),
                        isLoading = false,
                        error = if (bills.isSuccessful) null else bills.message()
                    )
                }
            } catch (e: Exception) {
                Timber.d(e, "loadBills error")
                // isLoading is cleared here as well, so an exception does not leave the state
                // marked as loading.
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /** Pull to refresh: books first (BillListLoader), then the bills of the selected book. */
    fun refresh() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                BillListLoader(this@BillViewModel).load(this)
            } catch (e: Exception) {
                Timber.d(e, "refresh error")
            }
            // This runs after the try/catch, so the flag is cleared whether or not the loader
            // threw.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /** 1 personal books, 2 family books. */
    fun setQueryType(type: Int) {
        _uiState.update { it.copy(queryType = type) }
        loadBills()
    }

    /** The book picked on the home card; remembered for the next start. */
    fun selectBook(book: Book) {
        selectedBookId = book.id
        _uiState.update { it.copy(selectedBook = book) }
        loadBills()
    }

    /** The home notice (getBaseSet), or "" when none is to be shown. */
    suspend fun loadNoticeText(): String = try {
        val data = RetrofitManger.userApi.getBaseInfo().body()?.data
        // Returns empty text both when the notice is switched off and when the response has no
        // data.
        if (data != null && data.isShowHomePageNotice) data.homePageNotice else ""
    } catch (e: Exception) {
        Timber.d(e, "getBaseSet error")
        ""
    }


    fun loadBooks(){
        viewModelScope.launch {
            try {
                val response = RetrofitManger.userApi.getAiChatBillEntrySetting(1)
                // On an HTTP failure or a non-zero code, _isLoading keeps its previous value.
                if (response.isSuccessful() && response.body()?.code == 0) {
                    _isLoading.value = response.body()!!.data
                }
            } catch (e: Exception) {
                Timber.d(e, "getAiChatBillEntrySetting error")
            }
        }
    }

}
