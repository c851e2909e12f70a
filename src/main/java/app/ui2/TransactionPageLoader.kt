/*
 * Applies one page of a paged transaction query to Compose state. It clears loading first, then on
 * code 0 either replaces or appends the results and recomputes whether more pages remain.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import retrofit2.Response
import com.valnoto.monkeyai.data.remote.ResponseData

private fun TransactionPageLoader(
    response: Response<ResponseData<List<Transaction>>>,
    append: Boolean,
    targetPage: Int,
    loadingState: MutableState<Boolean>,
    totalState: MutableState<Int>,
    resultsState: MutableState<List<Transaction>>,
    pageState: MutableState<Int>,
    hasMoreState: MutableState<Boolean>
) {
    loadingState.value = false
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        if (body.code == 0) {
            val list = body.data
            // total arrives as a string, and an unparsable value becomes 0, which makes hasMore
            // false.
            totalState.value = body.total.toIntOrNull() ?: 0
            resultsState.value = if (append) {
                resultsState.value + list
            } else {
                list
            }
            pageState.value = targetPage
            // For example, total 45 with 40 loaded gives hasMore true, and appending the last 5
            // makes it false.
            hasMoreState.value = resultsState.value.size < totalState.value
        }
    }
}
