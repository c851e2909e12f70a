/*
 * Renders one recognized bill as a padded column. The first row holds the title and the signed
 * amount, followed by an optional date line and an optional confidence line. Each optional line is
 * skipped when its field is empty or zero, so bills with less data take less height.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.VideoBillData

/**
 * 视频账单卡片
 */
@Composable
fun ColumnScope.VideoBillCard(bill: VideoBillData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take the remaining width and wrap to two lines, while the
            // amount keeps its natural width.
            Text(
                text = bill.title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
            // The color comes from parsing the amount text, while the raw string is displayed
            // unchanged. For example, "-12.50" gives the negative color, and text that cannot be
            // parsed, such as "abc", counts as 0.0 and gets the non-negative color.
            val amountValue = bill.amount.toDoubleOrNull() ?: 0.0
            val amountColor = if (amountValue >= 0) Color(0xFF4CAF50) else Color(0xFFF44336)
            Text(
                text = bill.amount,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                color = amountColor
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        if (bill.billDate.isNotEmpty()) {
            Text(
                text = bill.billDate,
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        
        // Confidence is multiplied by 100 and truncated, so 0.876 shows 87%. The 4 dp spacer
        // appears only together with this line.
        if (bill.confidence > 0) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "置信度: ${(bill.confidence * 100).toInt()}%",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }
    }
}
