/*
 * Loads the budget list for the current budget and stores it in listState. It reads the type and
 * month states, builds the period string, calls the bill API, and replaces the list with the
 * response data. When that data is null it stores an empty list; a failed call is only logged and
 * the old list stays.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class FetchBudgetListAction(
    private val budgetTypeState: MutableIntState,
    private val monthState: MutableState<YearMonth>,
    private val budgetState: MutableState<BudgetData>,
    private val listState: MutableState<List<*>>,
) {
    suspend fun CoroutineScope.invoke() {
        val type = budgetTypeState.intValue
        // Type 1 queries a single month, any other type a whole year.
        val yearMonthStr = if (type == 1) {
            // For type 1 this yields the yyyy-MM form; otherwise only the four-digit year is sent.
            monthState.value.toString()
        } else {
            monthState.value.year.toString()
        }
        // The type argument is read from the state again rather than taken from the local copy
        // above.
        val response = RetrofitManger.billApi.getBudgetList(
            budgetState.value.budgetId, budgetTypeState.intValue, yearMonthStr
        )
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data
            // Null data becomes an empty list, so the screen shows no entries instead of the
            // earlier ones.
            listState.value = data ?: emptyList<Any>()
        } else {
            Timber.e("response: " + response.message())
        }
    }
}
