/*
 * Builds the body of a year–month picker dialog: a title, a year selector with paging, a month
 * grid and a confirm button. The selection and the current page live in state holders owned by the
 * caller. The year selector and the month grid write a changed copy of the selection back into
 * that state. Confirming hands the current selection to the caller and then asks for the dialog to
 * close.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.ranges.IntRange

internal class YearMonthPickerContent(
    private val totalPages: Int,
    private val colors: YearMonthPickerColors,
    private val doneBillDate: List<String>,
    private val onSelectionChange: (YearMonthSelection) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val yearRangeState: State<IntRange>,
    private val selectionState: MutableState<YearMonthSelection>,
    private val currentPageState: MutableIntState
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //标题
            Text(
                text = "\u9009\u62e9\u8981\u4e0a\u4f20\u7684\u6708\u4efd",
                modifier = Modifier.padding(start = 8.dp, bottom = 18.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge,
            )
            // 年份选择器
            val currentYear = yearRangeState.value
            // Reading the state values here subscribes this composable, so any change to the
            // selection or page redraws the selector and the grid.
            val selection = selectionState.value
            val currentPage = currentPageState.intValue
            // Remembered without keys. This is safe for the value because the lambda reads
            // selectionState at call time, keeping the chosen month while replacing only the year.
            val onYearSelected =
                remember {
                    { year: Int ->
                        selectionState.value = selectionState.value.copy(year = year)
                    }
                }
            val onPageSelected =
                remember {
                    { page: Int ->
                        if (page in 1..totalPages) {
                            currentPageState.intValue = page
                        }
                    }
                }
            YearSelector(
                range = currentYear,
                selectedYear = selection.year,
                currentPage = currentPage,
                pageCount = totalPages,
                onYearSelected = onYearSelected,
                onPageChange = onPageSelected,
                colors = colors,
                modifier = Modifier.padding(vertical = 8.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // 月份网格
            val onMonthSelected = remember {
                { month: String ->
                    val monthIndex = months.indexOf(month) + 1 // 月份从1开始
                    selectionState.value = selectionState.value.copy(
                        month = monthIndex,
                        monthName = month,
                    )
                }
            }
            // The grid receives the selected year, so its enabled and done months follow year
            // changes immediately.
            MonthGrid(
                labels = months,
                selectedMonth = selectionState.value.monthName,
                doneBillDate = doneBillDate,
                selectedYear = selectionState.value.year,
                onMonthSelected = onMonthSelected,
                colors = colors,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
            )
            // 确认按钮
            val onConfirm = remember(onSelectionChange, onDismissRequest) {
                {
                    // Reads the state at click time rather than the snapshot from this
                    // composition, so the last pick is always delivered. The caller receives it
                    // before the dismiss request.
                    onSelectionChange(selectionState.value)
                    onDismissRequest()
                }
            }
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .width(180.dp)
                    .padding(vertical = 16.dp)
            ) {
                Text(text = "确定")
            }
        }
    }
}
