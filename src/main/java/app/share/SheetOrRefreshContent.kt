/*
 * Holds two composables. PeriodSheetContent shows either a month grid or a year grid, depending on
 * a mode state the caller owns. Its optional tabs write 1 or 2 into that state directly, which
 * triggers a recomposition that swaps the grid. RefreshListCard wraps BillCardContent in a padded
 * card and passes its list state, content and flags through unchanged.
 */
package app.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.bill.BillCardContent

/**
 * The caller owns mode and sees every tab change. Year and month selections are reported only
 * through onYearSelected and onMonthSelected.
 */
@Composable
fun PeriodSheetContent(
    showModeTabs: Boolean,
    year: Int,
    onYearSelected: (Int) -> Unit,
    selectedMonth: Int?,
    onMonthSelected: (Int) -> Unit,
    mode: MutableIntState
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showModeTabs) {
            // Mode 1 shows the first tab, any other mode the second
            TabRow(
                selectedTabIndex = if (mode.intValue == 1) 0 else 1,
                modifier = Modifier.width(240.dp),
                containerColor = MaterialTheme.colorScheme.onPrimary
            ) {
                Tab(selected = mode.intValue == 1, onClick = { mode.intValue = 1 }, text = { Text("月") })
                Tab(selected = mode.intValue == 2, onClick = { mode.intValue = 2 }, text = { Text("年") })
            }
        }
        // Only the value 2 shows the year grid. Any other value, including values the tabs never
        // set, falls through to the month grid.
        if (mode.intValue == 2) {
            // Inside this branch the mode passed on is always 2.
            YearSelectionGrid(mode.intValue, year, onYearSelected)
        } else {
            MonthSelectionGrid(year, selectedMonth, onMonthSelected)
        }
    }
}

/**
 * The caller's modifier is applied first, and the card then fills the remaining space with 16dp
 * horizontal and 8dp vertical margins.
 */
@Composable
fun RefreshListCard(
    modifier: Modifier,
    listState: LazyListState,
    content: List<Any?>,
    isPaidStatus: Boolean,
    platformType: Int,
    navigator: j3.I_2
) {
    Card(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        BillCardContent(listState, content, isPaidStatus, platformType, navigator)
    }
}
