/*
 * Shows the fixed heading for the preview list inside a lazy list item, with 16dp side and 8dp
 * vertical padding.
 */
package ui.emailbill

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.ImportPreviewItem(
    isOverSwipeLimit: Boolean,
) {
    // isOverSwipeLimit changes only the heading color: a fixed dark gray when true, otherwise the
    // theme's onSurface. It has no other effect.
    val textColor = if (isOverSwipeLimit) {
        Color(0xFF333333)
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    Text(
        text = "入库账单预览",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        color = textColor
    )
}
