/*
 * Loads the first bill page for the view model's current tab and start date, running the list
 * request and the count task concurrently with async. isLoading is raised first and cleared on
 * every exit path, whether by success, failed response or exception. Tab 3 queries with billType 2
 * and the first four characters of startDate, while other tabs use billType 1 and the first seven.
 */
package app.bill.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class BillListLoader(private val viewModel: BillViewModel) {
    suspend fun CoroutineScope.load() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        try {
            val tabIndex = viewModel.uiState.value.analyzeTab
            val billType:Int
            val keyword:String
            if (tabIndex == 3) {
                billType =2
                keyword =viewModel.uiState.value.startDate.take(4)
            } else {
                billType =1
                keyword =viewModel.uiState.value.startDate.take(7)
            }
            val listResponse = async { app.bill.ui2.FilterBillListLambda(page = 0, billType = billType, keyword = keyword) }
            val countResponse = async { app.automation.AppTaskCoroutine(taskType = 2) }
            val billListReturn = listResponse.await()
            val countReturn = countResponse.await()
            // Both calls must succeed, otherwise only the error is set and the existing list is
            // kept.
            if (!billListReturn.isSuccessful || !countReturn.isSuccessful) {
                viewModel.uiState.update { it.copy(isLoading = false, error = "数据加载失败") }
                return
            }
            viewModel.uiState.update {
                it.copy(
                    billList = billListReturn.body()?.data as List<Map<String,String>>? ?: emptyList(),
                    pageNo = 1,
                    isLoading = false
                )
            }
        }catch (e: Exception) {
            // Exceptions thrown by either await land here as well.
            viewModel.uiState.update { it.copy(isLoading = false, error = e.message ?: "网络请求异常") }
        }
    }
}
