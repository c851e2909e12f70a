/*
 * Draws the bill-detail title as a Compose text whose color and weight depend on the skin id: the
 * "cartoon" id gets a fixed dark grey bold title, and any other id gets the theme's onSurface
 * color at normal weight.
 */
package app.bill.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin

class BillDetailHeader(
    private val themeConfig: AppSkin,
) {
    @Composable
    operator fun invoke() {
        // The cartoon skin uses a fixed dark grey title instead of the theme color
        val titleColor = if (themeConfig.id == "cartoon") {
            Color(0xFF3D3D3D)
        } else {
            MaterialTheme.colorScheme.onSurface
        }

        Text(
            text = "账单明细",
            color = titleColor,
            fontSize = 20.sp,
            fontWeight = if (themeConfig.id == "cartoon") FontWeight.Bold else FontWeight.Normal
        )
    }
}
