/*
 * Shows the current payment filter as a short label followed by a small drop-down arrow. Index 1
 * and index 2 map to two named payment channels, and every other index falls back to the all-items
 * label.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FilterBarContent(selectedIndex: Int) {
    // Any index other than 1 or 2, including 0 and negative values, shows the default label.
    val text = when (selectedIndex) {
        1 -> "微信"
        2 -> "支付宝"
        else -> "全部"
    }
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, fontSize = 14.sp)
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = "选择",
            modifier = Modifier.size(16.dp)
        )
    }
}
