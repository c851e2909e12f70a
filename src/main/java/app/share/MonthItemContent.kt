/*
 * Draws one cell of a month or year picker grid, highlighting the entry at index when it equals
 * currentSelection and dimming and disabling it when it is not available. In month view a cell is
 * available only for months of earlier years, or for months before the current one in the current
 * year; in year view every cell is available. A green check badge marks entries whose key appears
 * in doneBillDate, and a tap passes the entry's own string to onSelectionChange.
 */
package app.share

import com.valnoto.monkeyai.widget.YearMonthPickerColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth
import java.util.Locale

@Composable
fun MonthItemContent(
    monthStrings: List<String>,
    currentSelection: String,
    colors: YearMonthPickerColors,
    isYearView: Boolean,
    selectedYear: Int,
    doneBillDate: List<String>,
    onSelectionChange: (String) -> Unit,
    index: Int
) {
    val isSelected = monthStrings[index] == currentSelection
    val backgroundColor = if (isSelected) colors.selectedBackgroundColor else Color.White
    val textColor = if (isSelected) Color.White else colors.unselectedContentColor
    // In month view, index is treated as a zero-based month, so the current month itself is
    // excluded. For example, if today falls in May 2024 and selectedYear is 2024, index 3 (April)
    // gives 3 < 4 and is available, but index 4 (May) is not.
    val isItemAvailable = isYearView || selectedYear < YearMonth.now().year ||
        (selectedYear == YearMonth.now().year && index < YearMonth.now().monthValue - 1)
    val isDone = if (isYearView) {
        // Year entries carry a "年" suffix, which is removed so the bare digits are compared with
        // doneBillDate.
        doneBillDate.contains(monthStrings[index].replace("年", ""))
    } else {
        // Month keys take the form year-MM from selectedYear and index + 1, for example year 2024
        // with index 2 gives "2024-03"; Locale.ROOT keeps the padded digits in ASCII.
        doneBillDate.contains("$selectedYear-${String.format(Locale.ROOT, "%02d", index + 1)}")
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .then(if (isItemAvailable) Modifier else Modifier.alpha(0.3f))
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickable(enabled = isItemAvailable) { onSelectionChange(monthStrings[index]) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = monthStrings[index],
            color = textColor,
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
        // Marker in the top end corner for entries found in the list
        if (isDone) {
            // The inner box fills the whole cell so that the badge can sit in its top end corner,
            // 2dp in from the edges.
            Box(
                modifier = Modifier.fillMaxSize().padding(2.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                Badge(
                    containerColor = Color(0xFF36B67A),
                    contentColor = Color.White
                ) {
                    Text("✓")
                }
            }
        }
    }
}
