package app.bill.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.BillListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BillViewModel : ViewModel() {

    /**
     * Paging starts at page 1, with 31 items per page by default.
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

    val uiState = MutableStateFlow(BillUiState())

    /**
     * This is a read-only view of uiState, so writes to uiState show up here.
     */
    val scope : StateFlow<BillUiState> = uiState.asStateFlow()

    private val billApi = RetrofitManger.billApi

    fun loadAll() {
        viewModelScope.launch {
            try {
                val api = RetrofitManger.billApi

                api.getAllBillAnalyze(
                    startDate = scope.value.startDate,
                )

            } catch (e: Exception) {

            }
        }
    }
}
