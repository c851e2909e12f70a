/*
 * Draws one centered quota entry with a title, a faded one-line subtitle and, only when quota info
 * is present, a remaining-count line.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo

@Composable
internal fun QuotaRow(
    highlighted: Boolean,
    title: String,
    color: Color,
    subtitle: String,
    quotaInfo: QuotaTypeInfo?
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Highlighted rows use Medium weight and others Normal. One color tints all lines at
        // different alphas.
        Text(title, color = color, fontSize = 14.sp,
            fontWeight = if (highlighted) FontWeight.Medium else FontWeight.Normal)
        Spacer(Modifier.height(2.dp))
        // maxLines = 1 stops a long subtitle from growing the row's height.
        Text(subtitle,
            color = color.copy(alpha = 0.75f),
            fontSize = 10.sp, textAlign = TextAlign.Center, maxLines = 1)
        // A null quotaInfo drops both the spacer and the count line, so the row is shorter.
        if (quotaInfo != null) {
            Spacer(Modifier.height(4.dp))
            // For example, a remaining value of 3 shows the count text at 85% alpha. A value of 0
            // or below shows the limit text in the theme's error color.
            val remainingText = if (quotaInfo.remaining > 0) "剩余${quotaInfo.remaining}次" else "已达上限"
            Text(
                remainingText,
                color = if (quotaInfo.remaining > 0) color.copy(alpha = 0.85f) else MaterialTheme.colorScheme.error,
                fontSize = 10.sp
            )
        }
    }
}
