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

class BillViewModel2 : ViewModel() {
    /**
     * The default selectedBook has the same name as the synthetic "all books" entry that
     * BookListLoader puts first.
     */
    data class BillUiState(
        val pageNo: Int = 1, val pageSize: Int = 31,
        val dateType: Int = 0, val billList: List<BillListData> = emptyList(),
        val channelList: List<ChannelFilterOption> = PlatformType.channelFilterOptions("全部来源"),
        val selectedYearMonth: YearMonth = YearMonth.now(),
        val bookList: List<Book> = emptyList(),
        var selectedBook: Book = Book(name = "全部账本"),
        val selectedChannel: ChannelFilterOption = PlatformType.defaultChannelFilterOption("全部来源"),
        val isLoading: Boolean = false,
        val isLoadMore: Boolean = false,
        val error: String? = null, val isInit: Boolean = false,
        val payLabelList: List<BookLabel> = emptyList(),
        val incomeLabelList: List<BookLabel> = emptyList(),
        var selectedLabel: BookLabel? = null,
        val billType: Int = 0
    )

    private val _uiState = MutableStateFlow(BillUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * The API instance is fetched once, when the view model is created.
     */
    private val billApi = RetrofitManger.billApi

    //===========================================================
    //                    月度账单
    //===========================================================
    fun setBillType(type: Int) {
        /**
         * Clears the label because payLabelList and incomeLabelList are separate, and a label
         * picked for the old type may not belong to the new one.
         */
        _uiState.update {
            it.copy(
                selectedLabel = null, billType = type
            )
        }
        /**
         * Called after the update so the reload reads the new bill type.
         */
        loadMonthlyBills()
    }

    fun loadMonthlyBills() {
        // The date type and month are read before the coroutine starts, so the values at call time
        // are used even if the state changes later.
        val type = _uiState.value.dateType
        val currYearMonth = _uiState.value.selectedYearMonth
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.async {
            withContext(Dispatchers.IO) {
            }
        }
    }
}
