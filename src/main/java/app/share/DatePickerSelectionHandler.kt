/*
 * Turns a date-picker pick into state updates. In modes 0 and 1 the value is an Int year, and in
 * any other mode it is a YearMonth. Each path writes the selection kind, year and month, calls
 * onConfirm and then closes the picker by clearing the expanded flag.
 */
package app.share

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.YearMonth

class DatePickerSelectionHandler(
    private val onConfirm: (Any?) -> Unit,
    private val selectionState: MutableIntState,
    private val yearState: MutableIntState,
    private val monthState: MutableIntState,
    private val expandedState: MutableState<Boolean>,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                val targetYear: Int = p0 as Int
                selectionState.intValue = 2
                yearState.intValue = targetYear
                // A year-only pick stores month 0, so the month state holds no calendar month, and
                // onConfirm receives the year alone.
                monthState.intValue = 0
                onConfirm(yearState.intValue)
                expandedState.value = false
            }
            1 -> {
                val targetYear: Int = p0 as Int
                selectionState.intValue = 2
                yearState.intValue = targetYear
                monthState.intValue = 0
                onConfirm(yearState.intValue)
                expandedState.value = false
            }
            else -> {
                val targetMonth: YearMonth = p0 as YearMonth
                // Selection kind 1 marks a month pick, against 2 for a year pick; the month is
                // stored 1-based, so March gives 3.
                selectionState.intValue = 1
                yearState.intValue = targetMonth.year
                monthState.intValue = targetMonth.monthValue
                onConfirm(targetMonth)
                expandedState.value = false
            }
        }
    }
}
