package accounting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import grants.loadData
import grants.reloadData
import java.time.YearMonth

/**
 * caseSelector picks the callback. Cases 0 and 1 take a mode, 2 and 4 take a YearMonth, and 3 and
 * the rest take a year. Any other argument type throws ClassCastException.
 */
class MonthSelectionHandler(
    private val stateHolder: MutableIntState,
    private val monthState: MutableState<Any?>,
    private val dataA: MutableState<Any?>,
    private val dataB: MutableState<Any?>,
    private val reloadState: MutableState<Any?>,
    private val caseSelector: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseSelector) {
            0 -> {
                val gen = p1 as Int
                stateHolder.intValue = gen
                // Switching to mode 1 drops the chosen month, and the label is then recomputed
                // from the new mode and data.
                if (stateHolder.intValue == 1) {
                    monthState.value = null
                }
                reloadState.value = selectedLabel(stateHolder, dataA, dataB)
            }
            1 -> {
                val gen = p1 as Int
                stateHolder.intValue = gen
                if (stateHolder.intValue == 1) {
                    monthState.value = null
                }
                reloadState.value = selectedLabel(stateHolder, dataA, dataB)
            }
            2 -> {
                val nextMonth = p1 as YearMonth
                // Mode and month are written before the loads so both calls see the new selection.
                // loadData always runs before reloadData.
                stateHolder.intValue = 1
                monthState.value = nextMonth
                loadData(stateHolder, monthState, dataA, dataB, reloadState)
                reloadData(stateHolder, monthState, dataB, reloadState)
            }
            //onSelectYear
            3 -> {
                val year = p1 as Int
                stateHolder.intValue = 2
                // A year selects mode 2, anchored at January of that year. YearMonth.of throws
                // DateTimeException for a year outside its supported range.
                monthState.value = YearMonth.of(year, 1)
                loadData(stateHolder, monthState, dataA, dataB, reloadState)
                reloadData(stateHolder, monthState, dataB, reloadState)
            }
            4 -> {
                val nextMonth = p1 as YearMonth
                stateHolder.intValue = 1
                monthState.value = nextMonth
                loadData(stateHolder, monthState, dataA, dataB, reloadState)
                reloadData(stateHolder, monthState, dataB, reloadState)
            }
            else -> {
                val year = p1 as Int
                stateHolder.intValue = 2
                monthState.value = YearMonth.of(year, 1)
                loadData(stateHolder, monthState, dataA, dataB, reloadState)
                reloadData(stateHolder, monthState, dataB, reloadState)
            }
        }
        return Unit
    }
}
