/*
 * Creates a budget for the selected book and month through the bill API, then reloads the screen's
 * budget data on success or logs the response message on failure. In both cases a tracking event
 * is sent afterward.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.BudgetItemData
import com.valnoto.monkeyai.data.remote.BudgetRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth

suspend fun CreateBudgetCoroutine(
    modeBalValue: Float,
    selectedMonth: MutableState<YearMonth>,
    displayedDate: MutableIntState,
    value: MutableState<Book?>,
    isLoading: MutableState<BudgetData>,
    budgets: MutableState<List<BudgetItemData>>
) {
    // The value state must hold a book, since the !! throws before any request is made; month is
    // sent in YearMonth's toString form (year-month).
    RetrofitManger.billApi
        .createBudget(
            BudgetRepose(
                value.value!!.id,
                amount = modeBalValue,
                month = selectedMonth.value.toString()
            )
        )
        .let {
            // A successful status with a null body counts as failure and is only logged.
            if (it.isSuccessful && it.body() != null) {
                loadData(
                    displayedDate,
                    isLoading,
                    selectedMonth,
                    budgets,
                    value
                )
            } else {
                Timber.e("response: ${it.message()}")
            }
        }
    // This runs after both branches, but an exception thrown by createBudget skips it.
    RetrofitManger.userApi.trackEvent(46)
}
