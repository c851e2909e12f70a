/*
 * Renders one quota row: the quota name with an optional TutorialButtonContent button, a bold line
 * of remaining-use text and a thin progress bar, with remainingColor tinting both the text and the
 * bar. The caller supplies progress directly; nothing here derives it from quota.remaining, and a
 * tap on the button passes actionLabel back through onAction.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo

@Composable
fun QuotaProgressItem(
    quota: QuotaTypeInfo,
    remainingColor: Color,
    progress: Float,
    highlighted: Boolean,
    actionLabel: String?,
    onAction: (String) -> Unit,
    buttonColor: Color,
) {
    Column(
        modifier = Modifier.padding(10.dp, 8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = quota.name,
                color = if (highlighted)
                    Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            // No button is drawn when actionLabel is null; the non-null label captured in onClick
            // is the value handed to onAction.
            if (actionLabel != null) {
                TextButton(
                    onClick = { onAction(actionLabel) },
                    modifier = Modifier.height(24.dp),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                ) {
                    TutorialButtonContent(buttonColor)
                }
            }
        }
        // A positive remaining count is interpolated into the first template; a count of zero or
        // below shows the second, fixed string.
        val remainingStr = if (quota.remaining > 0)
            "\u5269\u4f59 ${quota.remaining} \u6b21" else "\u5df2\u8fbe\u4e0a\u9650"
        Text(
            text = remainingStr,
            modifier = Modifier.padding(top = 2.dp),
            color = remainingColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = remainingColor,
            trackColor = remainingColor.copy(alpha = 0.12f),
        )
    }
}
