/*
 * Works as the content lambda of a lazy list: it splits months into rows of four and emits one
 * lazy item per row. Each row is drawn by SelectionRow with the year, the month bounds and the
 * selection callback.
 */
package app.share

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class MonthListBuilder2(
    private val months: List<String>,
    private val selectedYear: Int,
    private val minMonth: Int,
    private val maxMonth: Int,
    private val onMonthSelected: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        // Four entries per row
        val monthRows = months.chunked(4)
        // Twelve months give three rows; a count that is not a multiple of four leaves a shorter
        // last row.
        items(monthRows) { row ->
            SelectionRow(row, selectedYear, minMonth, maxMonth, onMonthSelected)
        }
    }
}
