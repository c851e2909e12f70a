/*
 * Shows a grey 14sp skip-guide label; it must be called inside a Row.
 */
package app.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.SkipGuideButton() {
    Text(
        color = Color(0xFF999999),
        fontSize = 14.sp,
        text = "跳过引导",
    )
}
