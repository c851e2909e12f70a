/*
 * Loads the totals and the bill list for one month or one year concurrently, then publishes both
 * into the view model's UI state. Every outcome resets isLoading, and failures set errorMessage
 * without touching the data.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.BillTolData
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class MonthBillLoader(
    private val viewModel: BillListViewModel,
    private val mode: Int,
    private val month: YearMonth,
) {
    /**
     * Declared on CoroutineScope so that async starts both requests as children of the caller's
     * scope.
     */
    suspend fun CoroutineScope.load() {
        viewModel._uiState.update { it.copy(isLoading = true) }
        try {
            // Mode 1 appends a zero-padded month to the year, so month 3 becomes "03". Any other
            // mode sends the year alone.
            val yearMonthStr = if (mode == 1) {
                "${month.year}-${month.monthValue.toString().padStart(2, '0')}"
            } else {
                month.year.toString()
            }

            // 并发调用两个 suspend 函数
            val tolDeferred = async { BillTolLoader(this@MonthBillLoader.viewModel, mode, yearMonthStr)() }
            val listDeferred = async { BillListLoader2(this@MonthBillLoader.viewModel, mode, yearMonthStr)() }

            // Both requests start before either await, so they run at the same time. An exception
            // rethrown by await reaches the catch below.
            val tolResponse = tolDeferred.await()
            val listResponse = listDeferred.await()

            if (tolResponse.isSuccessful && listResponse.isSuccessful) {
                val tolData = tolResponse.body()?.data ?: BillTolData()
                val billList = listResponse.body()?.data ?: emptyList()

                viewModel._uiState.update { it.copy(
                    isLoading = false,
                    queryType = this@MonthBillLoader.mode,
                    billTol = tolData,
                    billList = billList,
                    selectedYearMonth = this@MonthBillLoader.month
                ) }

                // Read after the update, so the id and name come from the selectedBook already in
                // state, which this update leaves unchanged.
                viewModel.selectedBookId = viewModel._uiState.value.selectedBook.id
                viewModel.selectedBookName = viewModel._uiState.value.selectedBook.accountBookName
            } else {
                viewModel._uiState.update { it.copy(
                    isLoading = false,
                    errorMessage = "数据加载失败"
                ) }
            }
        } catch (e: Exception) {
            viewModel._uiState.update { it.copy(
                isLoading = false,
                errorMessage = e.message ?: "网络请求异常"
            ) }
        }
    }
}
