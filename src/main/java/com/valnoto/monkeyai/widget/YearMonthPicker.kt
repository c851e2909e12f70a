/*
 * Shows a year-and-month picker inside a modal bottom sheet. YearMonthPicker owns the state: a
 * local copy of the selection and a page index that picks one three-year window. It passes both to
 * YearMonthPickerContent. YearSelector draws one window of years with arrows that report page
 * changes back up, and MonthGrid lays out month cells three per row. The caller opens the sheet
 * with a positive show value; the selection and page are resynced only when show changes to a
 * positive value.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth

/**
 * Month labels in calendar order, with index 0 for month 1; each label is the month number
 * followed by 月.
 */
val months = listOf("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月")

/**
 * Year and Month Picker Component
 */
@Composable
fun YearMonthPicker(show: Int,
    selection: YearMonthSelection = YearMonthSelection(year = YearMonth.now().getYear(), month = YearMonth.now().monthValue),
    list: List<String> = listOf(""),
    onSelectionChange: (YearMonthSelection) -> Unit,
    onDismissRequest: () -> Unit,
    colors: YearMonthPickerColors = YearMonthPickerDefaults.colors()
) {
    // Remembered once, so a later selection argument reaches this copy only through the effect
    // below.
    val selectionState = remember { mutableStateOf(selection) }
    val nowYear = YearMonth.now().year
    // Base year for paging. The years after it, up to the current year, fill four pages of three;
    // with a current year of 2025 the base is 2013.
    val maxYearRange = nowYear - 12

    // Holds a 1-based page once synced. Page 0 occurs only before the effect first runs, and it
    // gives nowYear-14 through nowYear-12.
    val currentPage = remember { mutableIntStateOf(0) }

    val yearRange = remember(maxYearRange) {
        derivedStateOf {
            // Page p starts at base + 3p - 2, so with base 2013 page 1 gives 2014..2016 and page 4
            // gives 2023..2025. derivedStateOf reads currentPage, so the range follows every page
            // change even though the remember key stays the same.
            val startYear = maxYearRange + (currentPage.intValue * 3 - 3) + 1
            IntRange(startYear, startYear + 3 - 1)
        }
    }

    // Keyed on show, so it runs on first composition and on each change of show. It runs after
    // composition, so the first frame can still use page 0.
    LaunchedEffect(show) {
        if (show > 0) {
            selectionState.value = selection
            // Maps the year to its page. With base 2013, year 2025 gives offset 11, 11 / 3 = 3,
            // page 4, and year 2014 gives offset 0, page 1. Integer division truncates toward
            // zero, so offsets -1 and -2 also land on page 1.
            val initialPage = selection.year - maxYearRange - 1
            val pageIndex = initialPage / 3
            currentPage.intValue = pageIndex + 1
        }
    }

    if (show > 0){
        // Skipping the partial state opens the sheet fully expanded. confirmValueChange accepts
        // every state change, so no swipe or hide is vetoed.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )

        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = colors.containerColor,
            contentColor = colors.contentColor
        ) {
            // The returned value is invoked with the sheet's ColumnScope as receiver, so the
            // content lays out inside the sheet's column.
            YearMonthPickerContent(
                4,
                colors,
                list,
                onSelectionChange,
                onDismissRequest,
                yearRange,
                selectionState,
                currentPage
            )(this)
        }
    }
}

/**
 * Keeps no state of its own. It reports taps through onYearSelected and requested pages through
 * onPageChange, and the caller stores both. Pages are 1-based: on page 1 the left arrow is
 * disabled and dimmed, and on pageCount the right arrow is. As a result, arrow taps send
 * onPageChange only values within 1..pageCount.
 */
@Composable
internal fun YearSelector(
    range: IntRange,
    selectedYear: Int,
    currentPage: Int,
    pageCount: Int,
    onYearSelected: (Int) -> Unit,
    onPageChange: (Int) -> Unit,
    colors: YearMonthPickerColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Year range navigation
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onPageChange(currentPage - 1) },
                modifier = Modifier
                    .size(40.dp)
                    .then(if (currentPage == 1) Modifier.alpha(0.3f) else Modifier),
                enabled = (currentPage > 1)
            ) {
                androidx.compose.material3.Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "上一组年份",
                    tint = colors.contentColor
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .background(
                        colors.unselectedBackgroundColor,
                        RoundedCornerShape(12.dp)
                    )
                    .height(48.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every year in the range gets an equal-weight chip. The selected chip is
                    // filled with selectedBorderColor and its text is white, bold and 18 sp
                    // instead of 16 sp.
                    for (year in range) {
                        val isSelected = year == selectedYear
                        val backgroundColor = if (isSelected) colors.selectedBorderColor else colors.unselectedBackgroundColor
                        val textColor = if (isSelected) Color.White else colors.unselectedContentColor

                        // The background already carries its own rounded shape, so the clip placed
                        // after it does not shape the fill. It bounds the click ripple to the
                        // rounded chip.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 4.dp)
                                .background(backgroundColor, RoundedCornerShape(12.dp))
                                .height(32.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .clickable { onYearSelected(year) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = year.toString(),
                                color = textColor,
                                fontSize = if (isSelected) 18.sp else 16.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            }
            IconButton(
                onClick = { onPageChange(currentPage + 1) },
                modifier = Modifier
                    .size(40.dp)
                    .then(if (currentPage == pageCount) Modifier.alpha(0.3f) else Modifier),
                enabled = (currentPage < pageCount)
            ) {
                androidx.compose.material3.Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "下一组年份",
                    tint = colors.contentColor
                )
            }
        }
    }
}

/**
 * Lays out one cell per label, three per row, with 12 dp gaps, so twelve labels fill four rows.
 * Each cell comes from MonthGridItem, whose result is invoked with the grid item scope and the
 * cell index. The selection values and doneBillDate pass through to it unchanged.
 */
@Composable
internal fun MonthGrid(
    labels:List<String>,
    selectedMonth: String,
    doneBillDate: List<String>,
    selectedYear: Int,
    onMonthSelected: (String) -> Unit,
    colors: YearMonthPickerColors,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(labels.size) { index ->
                MonthGridItem(
                    labels,
                    selectedMonth,
                    colors,
                    selectedYear,
                    doneBillDate,
                    onMonthSelected,
                )(this, index)
            }
        }

    }
}
