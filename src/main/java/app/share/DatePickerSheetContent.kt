/*
 * Builds a date-and-time picker sheet: a header row with cancel and confirm buttons, then five
 * wheel columns for year, month, day, hour and minute. Each wheel starts at the value in the
 * caller's MutableIntState and writes the user's choice back into that same state, so the caller
 * owns the values across recompositions. The day list depends on the year and month states.
 * Confirm builds a LocalDateTime from the five values as they stand at click time and passes it to
 * onConfirm; cancel only calls onDismiss.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui3.WheelPicker
import app.ui3.daysInMonth
import java.time.LocalDateTime
import java.time.Year
import java.time.ZoneOffset

// Content of the date/time picker bottom sheet.
@Composable
fun ColumnScope.DatePickerSheetContent(
    yearState: MutableIntState, monthState: MutableIntState, dayState: MutableIntState,
    hourState: MutableIntState, minuteState: MutableIntState,
    onDismiss: () -> Unit, onConfirm: (LocalDateTime) -> Unit
) {
    Column(modifier = Modifier.wrapContentHeight().background(Color.White)) {
        // SpaceBetween puts cancel at the left edge and confirm at the right, with the title
        // placed between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel only forwards onDismiss and leaves all five states untouched, so the caller
            // decides whether to reset or keep them.
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Gray.copy(alpha = 0.1f)
                )
            ) { Text("取消") }

            Text(
                "选择日期",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            // LocalDateTime.of throws DateTimeException if dayState is not a valid day of the chosen
            // month, such as 31 with month 2.
            TextButton(
                onClick = {
                    val dt = LocalDateTime.of(
                        yearState.intValue, monthState.intValue,
                        dayState.intValue, hourState.intValue, minuteState.intValue
                    ).withSecond(0)

                    onConfirm(dt)
                }
            ) { Text("确认") }
        }

        Spacer(Modifier.height(8.dp))
        HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray)

        // Each of the five columns below has weight 1f, so they split the row width equally and
        // each takes one fifth.
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("年", style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.height(4.dp))
                // The year list runs from 2000 to ten years past Year.now() and is rebuilt on each
                // recomposition; if the current year is Y, it holds Y - 1989 entries.
                WheelPicker(
                    (2000..(Year.now().value + 10)).toList(),
                    yearState.intValue,
                    { yearState.intValue = it }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("月", style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.height(4.dp))
                // Months are 1-based, which matches the month argument LocalDateTime.of receives
                // on confirm.
                WheelPicker(
                    (1..12).toList(),
                    monthState.intValue,
                    { monthState.intValue = it }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("日", style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.height(4.dp))
                // Reading yearState and monthState here subscribes this composition to both, so
                // changing either one recomposes and rebuilds this list with daysInMonth(year,
                // month) as its upper bound.
                WheelPicker(
                    (1..daysInMonth(yearState.intValue, monthState.intValue)).toList(),
                    dayState.intValue,
                    { dayState.intValue = it }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("时", style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.height(4.dp))
                // Hours use the 24-hour range 0..23, the same range LocalDateTime.of accepts for
                // its hour argument.
                WheelPicker(
                    (0..23).toList(),
                    hourState.intValue,
                    { hourState.intValue = it }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("分", style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.height(4.dp))
                // Minutes cover 0..59; since confirm sets seconds to zero, the confirmed value
                // carries nothing finer than minutes.
                WheelPicker(
                    (0..59).toList(),
                    minuteState.intValue,
                    { minuteState.intValue = it }
                )
            }
        }
    }
}
