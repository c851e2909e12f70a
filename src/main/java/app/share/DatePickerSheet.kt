/*
 * Renders the body of a date picker: a header row with cancel, title and confirm buttons above a
 * row of year, month and day wheels. The selection lives in the three MutableIntState values the
 * caller passes in. Each wheel writes its own state, and the day wheel's length is recomputed from
 * the current year and month on recomposition. Confirm reads all three states, builds a midnight
 * LocalDateTime and checks it against the optional start and end bounds. It then either shows a
 * message through the context or hands the value to onDateSelected, and it never calls onDismiss,
 * so closing after a valid pick is left to onDateSelected.
 */
package app.share

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui3.WheelPicker
import app.ui3.daysInMonth
import app.capture.showMessage
import java.time.LocalDateTime
import java.time.Year

/** Content of the date picker bottom sheet: cancel / title / confirm header and year, month, day wheels. */
@Composable
internal fun DatePickerSheet(
    onDismiss: () -> Unit,
    startDate: LocalDateTime?,
    context: Context,
    endDate: LocalDateTime?,
    onDateSelected: (LocalDateTime) -> Unit,
    yearState: MutableIntState,
    monthState: MutableIntState,
    dayState: MutableIntState,
) {
    // The white background is drawn on a column sized to its content, so the sheet is only as tall
    // as the header, divider and wheels.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel only forwards to onDismiss, and the year, month and day states keep whatever
            // the wheels last wrote.
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Gray.copy(alpha = 0.1f))
            ) {
                Text("取消")
            }
            Text(
                "选择日期",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            // Keyed on the bounds, the context and the callback, so a new lambda is built when any
            // of them changes. The three date states are read inside it at click time, so moving a
            // wheel needs no new lambda.
            val onConfirm = remember(startDate, context, endDate, onDateSelected) {
                {
                    // Hour and minute are zero. Only the date parts are compared with the bounds, and
                    // a null bound leaves that side open.
                    val selectedTime = LocalDateTime.of(yearState.intValue, monthState.intValue, dayState.intValue, 0, 0)
                    // Both bounds are inclusive. Picking the same calendar day as startDate passes
                    // because isBefore is strict, even when startDate has a later time of day.
                    if (startDate != null && selectedTime.toLocalDate().isBefore(startDate.toLocalDate())) {
                        // The start bound is checked first, so when a date fails both checks only
                        // the start-date message is shown.
                        context.showMessage("所选日期不能早于开始日期")
                    } else if (endDate != null && selectedTime.toLocalDate().isAfter(endDate.toLocalDate())) {
                        context.showMessage("所选日期不能晚于结束日期")
                    } else {
                        // Reached only when neither bound rejects the date, and the value passed
                        // on always has hour and minute set to zero.
                        onDateSelected(selectedTime)
                    }
                }
            }
            Button(onClick = onConfirm) {
                Text("确定")
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray)
        // The three columns have equal weight, so each wheel gets a third of the row's width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("年", style = MaterialTheme.typography.labelMedium)
                Spacer(modifier = Modifier.height(4.dp))
                // The range runs from 2000 to ten years past the current year, with both ends
                // included. With a current year Y the wheel has Y − 1989 entries.
                val years = (2000..Year.now().value + 10).toList()
                // Remembered without keys, so it keeps writing to the yearState passed on first
                // composition. The same holds for the month and day setters.
                val onYearSelected = remember { { year: Int -> yearState.intValue = year } }
                // The wheel is given the current value to show as selected and writes changes back
                // through the remembered setter.
                WheelPicker(years, yearState.intValue, onYearSelected)
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("月", style = MaterialTheme.typography.labelMedium)
                Spacer(modifier = Modifier.height(4.dp))
                // Month numbers run from 1 to 12, the same numbering LocalDateTime.of takes for
                // months.
                val months = (1..12).toList()
                val onMonthSelected = remember { { month: Int -> monthState.intValue = month } }
                WheelPicker(months, monthState.intValue, onMonthSelected)
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("日", style = MaterialTheme.typography.labelMedium)
                Spacer(modifier = Modifier.height(4.dp))
                // Rebuilt from the current year and month, so the day wheel changes length as they
                // change; dayState itself is not changed here.
                val days = (1..daysInMonth(yearState.intValue, monthState.intValue)).toList()
                val onDaySelected = remember { { day: Int -> dayState.intValue = day } }
                WheelPicker(days, dayState.intValue, onDaySelected)
            }
        }
    }
}
