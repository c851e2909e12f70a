package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.log.AppLogger
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth

/**
 * Creates a budget for the selected book and month, then reloads the budgets only on success.
 */
suspend fun CreateBudgetCoroutine(
    modeBalValue: Float,
    selectedMonth: MutableState<YearMonth>,
    displayedDate: MutableIntState,
    value: MutableState<Book?>,
    isLoading: MutableState<Any?>,
    budgets: MutableState<Any?>
) {
    RetrofitManger.billApi
        .createBudget(
            BudgetRepose(
                value.value!!.id,
                amount = modeBalValue,
                month = selectedMonth.value.toString()
            )
        )
        .let {
            // A successful status with a null body counts as a failure: it is only logged and
            // nothing is reloaded.
            if (it.isSuccessful && it.body() != null) {
                loadData(
                    displayedDate,
                    selectedMonth,
                    value,
                    isLoading,
                    budgets
                )
            } else {
                AppLogger.e("response: ${it.message()}")
            }
        }
    // The event is tracked whether the creation succeeded or not.
    RetrofitManger.userApi.trackEvent(46)
}
