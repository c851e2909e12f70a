/*
 * Draws a padded row with a small icon, an 8 dp gap and a text that shows the given year-month or
 * a placeholder prompt.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth

@Composable
fun MonthLabelContent(showYearMonth: Boolean, yearMonth: YearMonth) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(2131230975),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = if (showYearMonth) {
                // The month is zero-padded to two digits, so month 3 shows as 03 after the year
                // and a dash.
                yearMonth.year.toString() + "-" + yearMonth.monthValue.toString().padStart(2, '0')
            } else "请选择时间",
            color = if (showYearMonth) Color(0xFF333333) else Color(0xFF999999),
            fontSize = 14.sp
        )
    }
}
