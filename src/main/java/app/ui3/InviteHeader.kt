/*
 * Holds a date, and for one dialog also a time, as separate remembered int states built once from
 * the initial value. The states are handed to shared sheet composables, which report the picked
 * value through onConfirm. Both dialogs clamp the day whenever the year or month changes, using
 * daysInMonth for the month length. WheelPicker shows a list of ints as a five-row wheel by
 * repeating the values across 10,000 list items. It starts near the middle of that list and
 * reports the middle row on every scroll change.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.share.DatePickerSheet
import app.share.DatePickerSheetContent
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * Shows a date wheel in a bottom sheet. The picked date goes to onConfirm through DatePickerSheet,
 * and dismissing the sheet calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    initialDate: LocalDateTime,
    startDate: LocalDateTime? = null,
    endDate: LocalDateTime? = null,
    onDismiss: () -> Unit,
    onConfirm: (LocalDateTime) -> Unit
) {
    val context = LocalContext.current
    // remember has no key, so a new initialDate on recomposition does not reset these states; they
    // are shared with DatePickerSheet while the dialog stays composed.
    val yearState  = remember { mutableIntStateOf(initialDate.year) }
    val monthState = remember { mutableIntStateOf(initialDate.monthValue) }
    val dayState   = remember { mutableIntStateOf(initialDate.dayOfMonth) }

    // Clamp day when month/year changes
    LaunchedEffect(yearState.intValue, monthState.intValue) {
        // For example, day 31 becomes 30 when the month is set to 4, and day 29 becomes 28 in
        // February 2023; a smaller day is left alone.
        val maxDay = daysInMonth(yearState.intValue, monthState.intValue)
        if (dayState.intValue > maxDay) dayState.intValue = maxDay
    }

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        containerColor = MaterialTheme.colorScheme.onPrimary
    ) {
        DatePickerSheet(
            onDismiss = onDismiss,
            startDate = startDate,
            context = context,
            endDate = endDate,
            onDateSelected = onConfirm,
            yearState = yearState,
            monthState = monthState,
            dayState = dayState
        )
    }
}

/**
 * Works like DatePickerDialog but adds hour and minute states and has no start or end bounds; all
 * five states go to DatePickerSheetContent, which calls onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePickerDialog(
    initialDateTime: LocalDateTime,
    onDismiss: () -> Unit,
    onConfirm: (LocalDateTime) -> Unit
) {
    val yearState   = remember { mutableIntStateOf(initialDateTime.year) }
    val monthState  = remember { mutableIntStateOf(initialDateTime.monthValue) }
    val dayState    = remember { mutableIntStateOf(initialDateTime.dayOfMonth) }
    val hourState   = remember { mutableIntStateOf(initialDateTime.hour) }
    val minuteState = remember { mutableIntStateOf(initialDateTime.minute) }

    // Only the day is clamped here; hour and minute are not checked against any range in this
    // function.
    LaunchedEffect(yearState.intValue, monthState.intValue) {
        val maxDay = daysInMonth(yearState.intValue, monthState.intValue)
        if (dayState.intValue > maxDay) dayState.intValue = maxDay
    }

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        containerColor = MaterialTheme.colorScheme.onPrimary
    ) {
        DatePickerSheetContent(
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            yearState = yearState,
            monthState = monthState,
            dayState = dayState,
            hourState = hourState,
            minuteState = minuteState,
        )
    }
}

// ── Wheel Picker ─────────────────────────────────────────────────────────────

@Composable
fun WheelPicker(
    values: List<Int>,
    selectedIndex: Int,
    onValueSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val itemHeight = 40.dp
    val scope = rememberCoroutineScope()
    // Start in the middle of a long repeating list so the wheel turns both ways,
    // with the selected value in the middle of the five visible rows
    val listState = rememberLazyListState(values.indexOf(selectedIndex) - 5000 % values.size + 4998)
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    // Report the value in the middle row whenever the list scrolls
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
        // Keying on the scroll offset reruns the effect on every scrolled pixel, but the reported
        // row depends only on the first visible index.
        onValueSelected(values[(listState.firstVisibleItemIndex + 2) % values.size])
    }

    // Five 40 dp rows make the box 200 dp tall, and clipping hides rows outside it.
    Box(modifier = modifier.height(itemHeight * 5).width(80.dp).clipToBounds()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .scrollable(
                    state = rememberScrollableState { delta ->
                        scope.launch { listState.scrollBy(-delta) }
                        // Returning the whole delta marks it as consumed, while the list is moved
                        // by the negated delta in a launched coroutine.
                        delta
                    },
                    orientation = Orientation.Vertical
                ),
            state = listState,
            flingBehavior = flingBehavior
        ) {
            // Items repeat the values by index modulo size, so with 12 values index 13 shows
            // values[1].
            items(10_000) { index ->
                val value = values[index % values.size]
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .clickable {
                            // Making index - 2 the first visible item puts the tapped row in the
                            // middle; items 0 and 1 are floored to 0 and stay above the middle.
                            scope.launch { listState.animateScrollToItem((index - 2).coerceAtLeast(0)) }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = value.toString(),
                        fontWeight = if (value == selectedIndex) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }

        // Band that marks the selected row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .align(Alignment.Center)
                .background(Color.LightGray.copy(alpha = 0.2f))
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────────

fun daysInMonth(year: Int, month: Int): Int = when (month) {
    // Gregorian leap rule: 2024 and 2000 give 29, while 1900 and 2023 give 28.
    2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
    // Every other month number, including any outside 1 to 12, falls through to 31.
    4, 6, 9, 11 -> 30
    else -> 31
}
