/*
 * Applies page-size or month changes to BillViewModel3 according to kind. Kind 0 stores a new page
 * size, launches actionResult with it, and calls refresh. Kind 1 takes a YearMonth. Any other kind
 * takes a year Int and turns it into January of that year. Both month kinds launch
 * loadCurrentBills and run MonthBillLoader2 with their kind in viewModelScope.
 */
package app.ui.bill

import java.time.YearMonth
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MonthChangeHandler(
    val viewModel: BillViewModel3,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val newSize = arg as Int
                viewModel.state.update { state ->
                    state.copy(pageSize = newSize)
                }
                viewModel.viewModelScope.launch {
                    actionResult(newSize)
                }
                viewModel.refresh()
            }
            1 -> {
                val yearMonth = arg as YearMonth
                viewModel.viewModelScope.launch {
                    loadCurrentBills(viewModel)
                }
                // Neither coroutine waits for the other, so the current-bills load and the month
                // loader may run in either order.
                viewModel.viewModelScope.async {
                    MonthBillLoader2(viewModel, 1, yearMonth)(this)
                }
            }
            else -> {
                val yearMonth = YearMonth.of(arg as Int, 1)
                viewModel.viewModelScope.launch {
                    loadCurrentBills(viewModel)
                }
                viewModel.viewModelScope.async {
                    MonthBillLoader2(viewModel, 2, yearMonth)(this)
                }
            }
        }
    }
}
