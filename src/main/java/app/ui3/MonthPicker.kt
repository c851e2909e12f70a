/*
 * Provides a compact header for choosing either a month or a whole year, capped at the current
 * period. MonthPicker keeps its own displayed year, month and mode and changes them in two ways:
 * the two MonthArrowButton arrows call shiftMonth or shiftYear depending on the mode, and
 * YearPickerDialog opens when the label is tapped. Each change updates local state first and then
 * reports through onMonthChanged or onYearChanged, and a choice made in the dialog also switches
 * the mode.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth
import app.share.YearPickerDialog

/**
 * Draws a 20dp circular tap target with a 16dp arrow; any direction other than "previous" gets the
 * right arrow and the second content description.
 */
@Composable
fun MonthArrowButton(
    direction: String,
    borderColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(borderColor)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = if (direction == "previous") Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = if (direction == "previous") "上个月" else "下个月",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
        )
    }
}

/**
 * Header with previous and next arrows. Mode 1 steps by month and reports through onMonthChanged.
 * Any other mode steps by year and reports the year through onYearChanged.
 */
@Composable
fun MonthPicker(
    modifier: Modifier = Modifier,
    headerColor: Color = MaterialTheme.colorScheme.onPrimary,
    borderColor: Color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
    contentColor: Color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
    selectedDate: YearMonth,
    flags: Int,
    enabled: Boolean = true,
    onMonthChanged: (YearMonth) -> Unit,
    onYearChanged: (Int) -> Unit
) {
    // remember has no keys, so these holders take selectedDate and flags only on first
    // composition; later changes to those parameters do not reset the header.
    val currentDate = remember { mutableStateOf(selectedDate) }
    val showYearPicker = remember { mutableStateOf(false) }
    // 1 = month mode, otherwise whole-year mode
    val mode = remember { mutableIntStateOf(flags) }
    val displayYear = remember { mutableIntStateOf(selectedDate.year) }
    val displayMonth = remember { mutableIntStateOf(selectedDate.monthValue) }

    Row(
        modifier = modifier
            .background(headerColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MonthArrowButton(
            direction = "previous",
            borderColor = borderColor,
            onClick = {
                if (mode.intValue == 1) {
                    shiftMonth(onMonthChanged, displayYear, displayMonth, currentDate, -1)
                } else {
                    shiftYear(onYearChanged, displayYear, displayMonth, -1)
                }
            }
        )

        // In month mode the label is the year followed by the month, otherwise the year alone;
        // tapping it toggles the dialog.
        var monthFlag = "${displayYear.intValue}年"
        if (mode.intValue == 1) {
            monthFlag += "${displayMonth.intValue}月"
        }

        Text(
            text = monthFlag,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .clickable { showYearPicker.value = !showYearPicker.value },
            color = contentColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        MonthArrowButton(
            direction = "next",
            borderColor = borderColor,
            onClick = {
                if (mode.intValue == 1) {
                    shiftMonth(onMonthChanged, displayYear, displayMonth, currentDate, 1)
                } else {
                    shiftYear(onYearChanged, displayYear, displayMonth, 1)
                }
            }
        )
    }

    if (showYearPicker.value) {
        // Arguments are positional in the order mode, year, year callback, month, enabled, month
        // callback, dismiss, so they must match YearPickerDialog's parameter order. Picking a year
        // switches to year mode and stores month 0, the same value shiftYear stores.
        YearPickerDialog(
            mode.intValue,
            displayYear.intValue,
            { newYear: Int ->
                mode.intValue = 0
                displayYear.intValue = newYear
                displayMonth.intValue = 0
                showYearPicker.value = false
                onYearChanged(newYear)
            },
            displayMonth.intValue,
            enabled,
            { newMonth: YearMonth ->
                currentDate.value = newMonth
                // Picking a month also updates currentDate, so later arrow steps start from the
                // chosen month rather than the one first passed in.
                mode.intValue = 1
                displayYear.intValue = newMonth.year
                displayMonth.intValue = newMonth.monthValue
                showYearPicker.value = false
                onMonthChanged(newMonth)
            },
            { showYearPicker.value = false }
        )
    }
}

// Moves the selection by the given number of months, never past the current month.
fun shiftMonth(
    onMonthChanged: (YearMonth) -> Unit,
    displayYear: MutableIntState,
    displayMonth: MutableIntState,
    currentDate: MutableState<YearMonth>,
    delta: Int
) {
    // The cap checks only the displayed year and month: with the current month at 5 and the header
    // showing month 5 of this year, delta 1 gives 6 > 5 and returns without a callback, while
    // delta -1 passes. In any other year the step is not checked.
    val now = YearMonth.now()
    if (displayYear.intValue == now.year && displayMonth.intValue + delta > now.monthValue) {
        return
    }
    // plusMonths carries over year boundaries, so stepping -1 from month 1 gives month 12 of the
    // previous year; the display fields are then copied back from the result.
    currentDate.value = currentDate.value.plusMonths(delta.toLong())
    displayYear.intValue = currentDate.value.year
    displayMonth.intValue = currentDate.value.monthValue
    onMonthChanged(currentDate.value)
}

// Moves the selection by the given number of years, never past the current year.
fun shiftYear(
    onYearChanged: (Int) -> Unit,
    displayYear: MutableIntState,
    displayMonth: MutableIntState,
    delta: Int
) {
    // A step is refused only when it would pass the current year; otherwise the month is reset to
    // 0 and currentDate is left unchanged.
    if (displayYear.intValue + delta > YearMonth.now().year) {
        return
    }
    displayYear.intValue = displayYear.intValue + delta
    displayMonth.intValue = 0
    onYearChanged(displayYear.intValue)
}
