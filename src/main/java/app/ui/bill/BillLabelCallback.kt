/*
 * Packs several unrelated handlers into one function object of type (Any?) -> Unit. The kind value
 * picks the branch, and the argument and the three generic states are cast to whatever that branch
 * needs. A wrong argument type for the chosen kind therefore fails with ClassCastException only at
 * call time. Each branch either switches the tab and reloads data through the statistics helpers,
 * launches a background job on Dispatchers.IO, or emits label grid items into a LazyGridScope.
 */
package app.ui.bill

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BookLabel
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import statistics.LabelDialogJob
import statistics.MonthSelectionJob
import statistics.refreshPeriodList
import statistics.refreshPeriodStats

/**
 * Callback shared by several screens; [kind] selects which handler runs.
 */
@Suppress("UNCHECKED_CAST")
class BillLabelCallback(
    private val tabIndex: MutableIntState,
    private val primaryItems: MutableState<*>,
    private val secondaryItems: MutableState<*>,
    private val selectedLabel: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Defaults kind to 1, the branch that treats primaryItems as a Boolean flag and starts the
     * label dialog job.
     */
    constructor(
        tabIndex: MutableIntState,
        primaryItems: MutableState<*>,
        secondaryItems: MutableState<*>,
        selectedLabel: MutableState<*>
    ) : this(tabIndex, primaryItems, secondaryItems, selectedLabel, 1)

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                tabIndex.intValue = o as Int
                loadBillData(tabIndex, primaryItems, secondaryItems, selectedLabel)
            }
            // Lowers the flag first, then launches the job in a new scope on the IO dispatcher.
            // This object keeps no reference to that scope.
            1 -> {
                (primaryItems as MutableState<Boolean>).value = false
                CoroutineScope(Dispatchers.IO).launch(block = LabelDialogJob(tabIndex, secondaryItems, selectedLabel, null))
            }
            // A month selects tab 1 and is stored in primaryItems. The list and the stats are
            // refreshed before MonthSelectionJob is launched.
            2 -> {
                val month = o as YearMonth
                tabIndex.intValue = 1
                (primaryItems as MutableState<YearMonth>).value = month
                refreshPeriodList(tabIndex, primaryItems, secondaryItems)
                refreshPeriodStats(tabIndex, primaryItems, selectedLabel)
                CoroutineScope(Dispatchers.IO).launch(block = MonthSelectionJob(2, null))
            }
            3 -> {
                // A year selects tab 2 and is stored as January of that year. Unlike the month
                // branch, no job is launched.
                val year = o as Int
                tabIndex.intValue = 2
                (primaryItems as MutableState<YearMonth>).value = YearMonth.of(year, 1)
                refreshPeriodList(tabIndex, primaryItems, secondaryItems)
                refreshPeriodStats(tabIndex, primaryItems, selectedLabel)
            }
            4 -> {
                val scope = o as LazyGridScope
                // Tab 0 reads labels from primaryItems; any other tab reads them from
                // secondaryItems.
                val value = if (tabIndex.intValue == 0) {
                    primaryItems.value as List<BookLabel>
                } else {
                    secondaryItems.value as List<BookLabel>
                }
                scope.items(value) { label -> BookLabelGridItem(label, selectedLabel) }
            }
            else -> {
                // Fallback for any other kind: switches the tab and selects the first label of
                // that tab's list. Here first() throws NoSuchElementException if the list is
                // empty.
                tabIndex.intValue = o as Int
                (selectedLabel as MutableState<BookLabel>).value =
                    if (tabIndex.intValue == 0) (primaryItems.value as List<BookLabel>).first()
                    else (secondaryItems.value as List<BookLabel>).first()
            }
        }
    }
}
