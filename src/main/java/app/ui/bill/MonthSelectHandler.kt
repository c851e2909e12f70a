/*
 * Handles one selection value by type code. Type 0 sets queryType and reloads the bills, and also
 * tracks event 2 when the new type is 2. Type 1 loads the given YearMonth. Any other type treats
 * the value as a year.
 */
package app.ui.bill

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.YearMonth

class MonthSelectHandler(
    val viewModel: BillViewModel,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val newType = value as Int
                viewModel.uiState.update { it.copy(queryType = newType) }
                if (newType == 2) {
                    viewModel.viewModelScope.launch {
                        EventTracker(2)
                    }
                }
                // loadBills is called straight away and does not wait for the launched tracking
                // call.
                viewModel.loadBills()
            }

            1 -> {
                val month = value as YearMonth
                viewModel.viewModelScope.launch {
                    MonthBillLoader(viewModel, 1, month)
                }
            }

            else -> {
                // A year Y becomes January of Y, which is then loaded with mode 2.
                val month = YearMonth.of(value as Int, 1)
                viewModel.viewModelScope.launch { MonthBillLoader(viewModel, 2, month) }

            }
        }

    }
}
