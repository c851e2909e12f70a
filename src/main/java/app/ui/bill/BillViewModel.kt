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
import kotlinx.coroutines.launch
import timber.log.Timber as AppLogger
import java.time.YearMonth

/**
 * Holds bill screen state, reads the selected book from Preferences and calls the remote APIs on
 * viewModelScope, so running work is cancelled with the ViewModel.
 */
class BillViewModel : ViewModel() {

    // UI 状态
    private val _uiState = MutableStateFlow(BillUiState())
    val uiState: StateFlow<BillUiState> = _uiState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // 持久化数据
    private val selectedBookId: String by Preferences.StringPreference("selectedBookId", "")
    private val selectedBookName: String by Preferences.StringPreference("selectedBookName", "")

    // API实例
    private val billApi: BillApi = RetrofitManger.billApi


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
        // State is read before launch, so the coroutine sees the values at call time, not later
        // changes.
        val currentState = uiState.value
        val dateType = currentState.dateType
        val selectedYearMonth = currentState.selectedYearMonth
        viewModelScope.launch {
        }
    }


    fun loadBooks(){
        viewModelScope.launch {
            try {
                val response = RetrofitManger.userApi.getAiChatBillEntrySetting(1)
                // Only an HTTP success with body code 0 updates the flag; any other response
                // leaves it as it was.
                if (response.isSuccessful() && response.body()?.code == 0) {
                    _isLoading.value = response.body()!!.data
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed, and no state changes.
                AppLogger.d(e, "getAiChatBillEntrySetting error")
            }
        }
    }

}
