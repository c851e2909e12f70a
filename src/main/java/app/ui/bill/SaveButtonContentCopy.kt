/*
 * Shows the same save-to-album label, white medium-weight 16sp text, through a RowScope invoke so
 * it fits any row-scoped content slot.
 */
package app.ui.bill

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object SaveButtonContentCopy {
    @Composable
    operator fun RowScope.invoke() = Text(
        text = "保存到相册",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
