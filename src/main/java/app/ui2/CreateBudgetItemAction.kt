/*
 * Creates one budget item on the server from a name, an amount, the current book and the current
 * month. On success it reloads budget data into the shared Compose states through loadData. It
 * runs as a suspending CoroutineScope extension around the network call, and a failed call only
 * logs the response message and leaves the states unchanged.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.BudgetItemData
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.BudgetRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope

class CreateBudgetItemAction(
    private val budgetName: String,
    private val amount: Float,
    private val bookState: MutableState<Book?>,
    private val monthState: MutableState<YearMonth>,
    private val budgetState: MutableIntState,
    private val listState: MutableState<BudgetData>,
    private val refreshState: MutableState<List<BudgetItemData>>,
) {
    suspend fun CoroutineScope.invoke() {
        val billApi = RetrofitManger.billApi
        // bookState must hold a book, or the !! throws. The month is sent in YearMonth's yyyy-MM
        // text form.
        val budgetRepose = BudgetRepose(
            bookState.value!!.id,
            budgetName,
            amount,
            month = monthState.value.toString(),
        )
        val response = billApi.createBudgetItem(budgetRepose)
        // A success needs both a successful status and a non-null body; only then are the states
        // refreshed.
        if (response.isSuccessful && response.body() != null) {
            loadData(budgetState, listState, monthState, refreshState, bookState)
        } else {
            Timber.e("response: " + response.message())
        }
    }
}
