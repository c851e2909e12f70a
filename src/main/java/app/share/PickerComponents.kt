/*
 * Shows a bottom-sheet picker for choosing either a year from twelve-year pages or a month within
 * a year the user can browse. YearPickerDialog opens the sheet and, depending on pickYear, passes
 * its remembered year to YearRangePicker or MonthPicker. Each picker keeps its own paging state in
 * a remembered int state and reports a tap through the caller's callback. Both pickers page with
 * YearArrowButton, and the year pages move through stepYearRange, which keeps forward paging from
 * passing the current year.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth

/**
 * Any direction other than "previous" gets the right arrow and the next-year description, so
 * "next" is not checked for.
 */
@Composable
fun YearArrowButton(direction: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            if (direction == "previous") Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = if (direction == "previous") "上一年" else "下一年",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YearPickerDialog(
    initialYear: Int,
    selectedYear: Int,
    onYearSelected: (Int) -> Unit,
    selectedMonth: Int?,
    pickYear: Boolean,
    onMonthSelected: ((YearMonth) -> Unit)?,
    onDismiss: () -> Unit,
) {
    // Remembered without a key, so a new initialYear passed while the sheet stays composed does
    // not reach either picker.
    val displayedYear = remember { mutableIntStateOf(initialYear) }
    // confirmValueChange returning true lets every sheet state change through, and
    // skipPartiallyExpanded makes the sheet open fully rather than stopping half-way.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = remember { { true } },
        ),
        containerColor = MaterialTheme.colorScheme.onPrimary,
    ) {
        if (pickYear) {
            YearRangePicker(displayedYear.intValue, selectedYear, onYearSelected)
        } else {
            // MonthPicker takes this value only as its starting year; its arrows change its own
            // copy, not displayedYear here.
            MonthPicker(displayedYear.intValue, selectedMonth, onMonthSelected)
        }
    }
}

@Composable
private fun MonthPicker(initialYear: Int, selectedMonth: Int?, onMonthSelected: ((YearMonth) -> Unit)?) {
    val displayedYear = remember { mutableIntStateOf(initialYear) }
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrows have no bounds, so the shown year can move any number of years in either
            // direction.
            YearArrowButton("previous", onClick = { displayedYear.intValue -= 1 })
            Text(
                text = "${displayedYear.intValue}年",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            YearArrowButton("next", onClick = { displayedYear.intValue += 1 })
        }
        // The label at index 0 is month 1, so each label lines up with the month number built
        // below.
        val months = listOf("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月")
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            itemsIndexed(months) { index, label ->
                val month = index + 1
                Box(
                    modifier = Modifier.clickable {
                        // A null callback makes the tap do nothing; otherwise the month is paired
                        // with the year shown at tap time, so going back twice from 2024 and
                        // tapping "3月" reports 2022-03.
                        onMonthSelected?.invoke(YearMonth.of(displayedYear.intValue, month))
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    // Only the month number is compared, so the selected month is bolded in every
                    // shown year, and a null selectedMonth bolds none.
                    Text(label, fontWeight = if (month == selectedMonth) FontWeight.Bold else null)
                }
            }
        }
    }
}

@Composable
private fun YearRangePicker(displayedYear: Int, selectedYear: Int, onYearSelected: (Int) -> Unit) {
    val currentYear = YearMonth.now().year
    // Last year of the 12-year page that holds selectedYear; pages end on the current year.
    val rangeEnd = remember(selectedYear) {
        // With current year 2024, selectedYear 2010 gives 2024 - 14/12*12 = 2012, a 2001–2012
        // page. Integer division truncates toward zero, so a future year such as 2030 gives 2024,
        // and minOf caps any result at 2024. The key resets the page when selectedYear changes.
        mutableIntStateOf(minOf(currentYear, currentYear - (currentYear - selectedYear) / 12 * 12))
    }
    // Every page is exactly twelve years ending at rangeEnd.
    val rangeStart = rangeEnd.intValue - 11
    val years = (rangeStart..rangeEnd.intValue).toList()
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            YearArrowButton("previous", onClick = { stepYearRange(currentYear, rangeEnd, -1) })
            Text(
                text = "${rangeStart}年 - ${rangeEnd.intValue}年",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            YearArrowButton("next", onClick = { stepYearRange(currentYear, rangeEnd, 1) })
        }
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            items(years) { year ->
                val enabled = year <= currentYear
                Box(
                    modifier = Modifier.clickable(enabled = enabled) { onYearSelected(year) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "${year}年",
                        fontWeight = if (year == selectedYear || year == displayedYear) FontWeight.Bold else null,
                    )
                }
            }
        }
    }
}

// Moves the page back by 12 years, or forward by up to 12 without passing the current year.
private fun stepYearRange(currentYear: Int, rangeEnd: MutableIntState, direction: Int) {
    // Backward paging has no lower limit.
    if (direction < 0) {
        rangeEnd.intValue = rangeEnd.intValue - 12
        return
    }
    // From 2012 with current year 2024 the page ends on 2024; from 2020, minOf(2024, 2032) also
    // gives 2024, so the last step can be shorter than twelve years. On the current-year page the
    // forward arrow does nothing.
    if (rangeEnd.intValue < currentYear) {
        rangeEnd.intValue = minOf(currentYear, rangeEnd.intValue + 12)
    }
}
