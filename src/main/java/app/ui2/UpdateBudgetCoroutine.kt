/*
 * Sends a new budget amount for the selected month. On success it calls loadData and then
 * reloadData to refresh the budget, total and item states. Event 45 is tracked after either
 * outcome. The budget id comes from the current budgetState, so that state must already hold a
 * loaded budget.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.BudgetItemData
import com.valnoto.monkeyai.data.remote.BudgetRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber

suspend fun updateBudgetCoroutine(
    budgetText: String,
    budgetState: MutableState<BudgetData>,
    monthState: MutableState<YearMonth>,
    totalState: MutableIntState,
    categoryState: MutableState<Book?>,
    accountState: MutableState<List<BudgetItemData>>,
) {
    val response = RetrofitManger.billApi.updateBudget(
        BudgetRepose(
            id = budgetState.value.budgetId,
            amount = budgetText.toFloat(),
            month = monthState.value.toString()
        )
    )
    if (response.isSuccessful && response.body() != null) {
        // loadData and reloadData take their states in different orders, so arguments must be
        // matched to each signature separately.
        loadData(
            totalState,
            budgetState,
            monthState,
            accountState,
            categoryState
        )
        reloadData(
            totalState,
            monthState,
            budgetState,
            accountState
        )
    } else {
        Timber.e("response: " + response.message())
    }
    RetrofitManger.userApi.trackEvent(45)
}
