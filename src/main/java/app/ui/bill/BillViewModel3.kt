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

class BillViewModel3: ViewModel() {

    val uiStateFlow = MutableStateFlow(BillUiState())
    val uiState: StateFlow<BillUiState> = uiStateFlow.asStateFlow()

    val billApi: BillApi = RetrofitManger.billApi

    fun fetchBills() {
        val currentDateType = uiStateFlow.value.dateType
        val currentSelectedDate = uiStateFlow.value.selectedYearMonth
        viewModelScope.async { MonthBillLoader2(currentDateType, currentSelectedDate) }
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
        var selectedBook: Book = Book(cBookName = "全部账本",), // 当前选择的账本
        val isLoading: Boolean = false,
        val isLoadMore: Boolean = false,
        val error: String? = null,
        val isInit: Boolean = false
    )
}
