/*
 * Sends one filtered bill-list request, combining the constructor's billType, keyword and page
 * with bookId, channel, billType and categoryId read from uiState at call time.
 */
package app.bill.ui2

import com.valnoto.monkeyai.data.remote.ResponseData
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class FilterBillListCoroutine(private val viewModel: BillViewModel, private val billType:Int, private val keyword:String, private val page: Int) {
    suspend fun CoroutineScope.run(): Response<ResponseData>{
        return viewModel.billApi.filterBillList(billType, keyword, page, bookId = viewModel.uiState.value.bookId, memo = viewModel.uiState.value.channel, trTag = viewModel.uiState.value.billType, viewModel.uiState.value.categoryId)
    }
}
