/*
 * Loads one period of bills together with the user's book list on viewModelScope and writes both
 * into the UI state at once.
 */
package app.ui.bill

import java.time.YearMonth
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.Book
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun FilterBillViewModel.loadMonthlyBills(dateType: Int, yearMonth: YearMonth) {
    viewModelScope.launch {

        _uiState.update { it.copy(isLoading = true) }
        try {
            // With dateType 1, month 3 is padded to "03", giving "year-03"; any other dateType
            // sends only the year.
            val period = if (dateType == 1) "${yearMonth.year}-${yearMonth.monthValue.toString().padStart(2, '0')}"
            else yearMonth.year.toString()


            // Both requests run in parallel; if either throws, coroutineScope cancels the other
            // and the exception reaches the catch below.
            val (billResponse, channelResponse) = coroutineScope {
                val deferredBill = async { fetchBillsByPeriod(dateType, period) }
                val deferredChannel = async { billApi.getUserBookList() }
                deferredBill.await() to deferredChannel.await()
            }
            // State changes only when both calls succeed; the page resets to 1 and a Book carrying
            // only a name is put ahead of the fetched books.
            if (billResponse.isSuccessful && channelResponse.isSuccessful) {
                _uiState.update { currentState ->

                    currentState.copy(
                        pageNo = 1,
                        dateType = dateType,
                        billList = billResponse.body()?.data ?: emptyList(),
                        selectedYearMonth = yearMonth,
                        bookList = listOf(Book(accountBookName = "全部账本")) + (channelResponse.body()!!.data ?: emptyList()),
                        isLoading = false
                    )
                }
            } else {

                // A non-successful response clears loading and sets a fixed error text; thrown
                // exceptions use their message instead.
                _uiState.update { currentState ->
                    currentState.copy(isLoading = false, error = "数据加载失败")
                }
            }
        } catch (e: Exception) {
            // 请求失败时更新状态
            _uiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    error = e.message ?: "网络请求异常"
                )
            }
        }
    }
}
