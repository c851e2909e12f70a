/*
 * Renders a panel for choosing a year or month to upload. Mode and selection live in MutableState
 * objects the caller passes in, so each tab tap, year step or dropdown pick writes straight back
 * to the caller's state and recomposes this panel. periodMode decides which header, navigation and
 * item list appear. The confirm button hands the current selection to onUpload and then calls
 * onDismiss.
 */
package app.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.CommonUtils2

/**
 * Constructor flags and lists stay fixed for the sheet's lifetime; periodMode and currentSelection
 * are the only values it changes.
 */
class UploadPeriodSheet(
    private val canGoBackToYear: Boolean,
    private val showYearPicker: Boolean,
    private val markedItems: List<Int>,
    private val pickerConfig: PeriodPickerConfig,
    private val onUpload: (YearMonthState) -> Unit,
    private val onDismiss: () -> Unit,
    private val periodMode: MutableIntState,
    private val currentSelection: MutableState<YearMonthState>,
) {
    /** 上传周期选择面板：选择要上传的年份或月份。 */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only shown when the mode tabs are not; with showYearPicker true that happens only if
        // canGoBackToYear is false.
        val titleText = if (showYearPicker) "选择要上传的年份" else "选择要上传的月份"

        Column(
            modifier = Modifier.fillMaxWidth().height(450.dp).padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (canGoBackToYear && showYearPicker) {
                // periodMode：1 为按月选择，2 为按年选择
                TabRow(
                    selectedTabIndex = if (periodMode.intValue == 1) 0 else 1,
                    modifier = Modifier.width(240.dp),
                    containerColor = MaterialTheme.colorScheme.background,
                ) {
                    // Each tab writes its mode into the shared periodMode; the row's
                    // selectedTabIndex maps mode 1 to index 0 and every other value to 1.
                    Tab(
                        selected = periodMode.intValue == 1,
                        onClick = { periodMode.intValue = 1 },
                        text = { Text(text = "月") },
                    )
                    Tab(
                        selected = periodMode.intValue == 2,
                        onClick = { periodMode.intValue = 2 },
                        text = { Text(text = "年") },
                    )
                }
            } else {
                Text(
                    text = titleText,
                    modifier = Modifier.padding(start = 8.dp, bottom = 18.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 18.sp,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Year navigation appears only in month mode and edits only the year of the selection;
            // year mode puts a 60dp spacer in its place instead of the 16dp one.
            if (periodMode.intValue == 1) {
                YearNavigation(
                    selectedYear = currentSelection.value.year,
                    onYearChange = { year -> currentSelection.value = currentSelection.value.copy(year = year) },
                )
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                Spacer(modifier = Modifier.height(60.dp))
            }

            val items = if (periodMode.intValue == 2) yearOptions else monthOptions
            val isYearMode = periodMode.intValue == 2
            // Label for the picker's current item: month mode with month 3 passes 3 and "月", year
            // mode passes the selected year and "年".
            val selected = CommonUtils2.concatIntString(
                value = if (periodMode.intValue == 2) currentSelection.value.year else currentSelection.value.month,
                concat = if (periodMode.intValue == 2) "年" else "月"
            )
            // The clicked value is stored as the year in mode 2 and as the month otherwise; copy
            // keeps the other field unchanged, so switching modes keeps both parts of the
            // selection.
            DropdownPicker(
                items = items,
                isYearMode = isYearMode,
                selectedItemText = selected,
                markedItems = markedItems,
                selectedYear = currentSelection.value.year,
                onClick = { value ->
                    if (periodMode.intValue == 2) {
                        currentSelection.value = currentSelection.value.copy(year = value)
                    } else {
                        currentSelection.value = currentSelection.value.copy(month = value)
                    }
                },
                config = pickerConfig,
                modifier = Modifier.fillMaxWidth().height(240.dp)
            )

            // onUpload receives the selection first, then onDismiss runs; the sheet itself does no
            // validation of the chosen year or month.
            Button(
                onClick = {
                    onUpload(currentSelection.value)
                    onDismiss()
                },
                modifier = Modifier.width(180.dp).padding(vertical = 16.dp),
            ) {
                Text(text = "确定")
            }
        }
    }
}
