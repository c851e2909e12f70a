/*
 * Builds a Compose picker for a year and month, shown in a modal bottom sheet. PickerDialog keeps
 * a local draft of the selection and a page number. It opens the sheet only when selectedYear is
 * positive and shares both state holders with PickerContent. DropdownPicker lays out choices in a
 * three-column grid whose cells come from YearMonthGridBuilder. YearNavigation steps a shown year
 * with arrow buttons through shiftYear, which keeps the year within the last sixteen years.
 */
package app.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth

/**
 * Index 0 holds the label for month 1, and index 11 the label for month 12.
 */
val monthLabels = listOf(
    "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"
)

// The current year and the eleven years before it, newest first.
val yearLabels = (YearMonth.now().year downTo YearMonth.now().year - 11).map { "${it}年" }

@Composable
fun DropdownPicker(
    items: List<String>,
    enabled: Boolean,
    label: String,
    options: MutableList<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
    colors: YearMonthPickerColors,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // The grid content is rebuilt only when one of these keys changes; onSelect is not a key,
        // so a new callback on its own keeps using content built with the earlier one.
        val content = remember(selected, items, label, colors, enabled, options) {
            YearMonthGridBuilder(items, label, colors, enabled, selected, options, onSelect)
        }
        // With three fixed columns, twelve labels fill four rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickerDialog(
    selectedYear: Int,
    selection: YearMonthSelection,
    enabled: Boolean,
    isYear: Boolean,
    items: List<String> = listOf(""),
    onSelectionChange: (YearMonthSelection) -> Unit,
    onDismissRequest: () -> Unit,
    colors: YearMonthPickerColors = YearMonthPickerColors(
        MaterialTheme.colorScheme.background,
        MaterialTheme.colorScheme.onBackground,
        MaterialTheme.colorScheme.primaryContainer,
        MaterialTheme.colorScheme.onPrimaryContainer,
        MaterialTheme.colorScheme.primary,
        MaterialTheme.colorScheme.onPrimary,
        MaterialTheme.colorScheme.onBackground,
        MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )
) {
    // Seeded once from selection; later changes to the parameter reach this draft only through the
    // effect below.
    val selectionState = remember { mutableStateOf(selection) }
    val pageState = remember { mutableIntStateOf(1) }

    // Runs when selectedYear changes; a positive value resets the draft to the caller's selection,
    // replacing whatever the draft held before.
    LaunchedEffect(selectedYear) {
        if (selectedYear > 0) {
            selectionState.value = selection
        }
    }

    // Zero or a negative year keeps the sheet closed, so passing 0 shows nothing.
    if (selectedYear > 0) {
        // The sheet opens fully expanded and accepts every state change, including hiding.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )
        // Page 1 shows years only, page 2 shows months.
        pageState.intValue = if (isYear) 1 else 2
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = colors.containerColor,
            contentColor = colors.contentColor
        ) {
            // PickerContent gets the same page and draft state objects, so its changes to them are
            // visible here.
            PickerContent(
                isYear,
                enabled,
                items,
                colors,
                onSelectionChange,
                onDismissRequest,
                pageState,
                selectionState
            )
        }
    }
}

@Composable
fun YearNavigation(
    year: Int,
    onYearChange: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both arrows go through shiftYear, so presses past either end of the allowed range do
        // nothing.
        YearArrowButton("previous") {
            shiftYear(year, -1, onYearChange)
        }
        Text(
            text = "${year}年",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        YearArrowButton("next") {
            shiftYear(year, 1, onYearChange)
        }
    }
}

// Reports the shifted year only if it lies within the last 16 years up to the current one.
private fun shiftYear(year: Int, delta: Int, onYearChange: (Int) -> Unit) {
    // With current year Y, the allowed range is Y-15 through Y: a step back from Y-15 gives Y-16,
    // which fails the lower bound, and a step forward from Y fails the upper one.
    val target = year + delta
    if (target <= YearMonth.now().year && target > YearMonth.now().year - 16) {
        onYearChange(target)
    }
}
