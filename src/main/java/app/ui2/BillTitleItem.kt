/*
 * Draws the fixed 关联账单 heading as one text item in a lazy list, in dark grey with medium weight.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 关联账单标题行 */
@Composable
private fun LazyItemScope.BillTitleItem() {
    // Padding is applied to the Text itself, which gives 16dp on each side and 12dp above and
    // below.
    Text(
        text = "关联账单",
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        color = Color(0xFF333333),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
