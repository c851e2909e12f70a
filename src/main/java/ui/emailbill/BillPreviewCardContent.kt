package ui.emailbill

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.EmailBillPreviewItem
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 预览卡片 - 先显示简要信息: one imported bill of a statement, the label with its comment and
 * time on the left, the signed amount at the row end.
 */
object BillPreviewCard {
    @Composable
    fun Content(previewBill: EmailBillPreviewItem, isCartoon: Boolean) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(previewBill.labelName, color = Color(0xFF333333), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    // An empty comment adds neither the spacer nor the text.
                    if (previewBill.comment.isNotEmpty()) {
                        Spacer(Modifier.width(6.dp))
                        Text(previewBill.comment, color = Color.Gray, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
                Spacer(Modifier.height(2.dp))
                // billTime is epoch seconds, shown in the device's zone without the year.
                val timeText = if (previewBill.billTime > 0L) {
                    Instant.ofEpochSecond(previewBill.billTime).atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
                } else ""
                Text(timeText, color = Color.Gray, fontSize = 11.sp)
            }
            // Only positive amounts get a sign; negative amounts keep their own minus.
            val amountText = if (previewBill.amount > 0) "+${previewBill.amount}" else "${previewBill.amount}"
            Text(
                amountText,
                color = if (previewBill.amount < 0.0) Color(0xFF333333) else Color(0xFF4CAF50),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
