/*
 * Builds two composables for the script screen's bar that share one tab-index state.
 * ScriptBarContent adds three navigation items that set the index. ScriptBarAction shows a
 * select-file icon and label, with a hint chosen by the index. Both read tabState.intValue during
 * composition, so any change to the index recomposes them.
 */
package app.script

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ScriptBarContent(tabState: MutableIntState) {
    // Each item is selected when the index equals its own value, and it writes that value on
    // click. So exactly one of 0, 1 and 2 is highlighted, and any other index highlights none.
    val selectedTabIndex = tabState.intValue
    NavigationBarItem(
        selected = selectedTabIndex == 0,
        onClick = { tabState.intValue = 0 },
        icon = { Icon(Icons.AutoMirrored.Filled.List, null) },
        label = { Text("我的脚本") }
    )

    NavigationBarItem(
        selected = selectedTabIndex == 1,
        onClick = { tabState.intValue = 1 },
        icon = { Icon(Icons.Filled.Public, null) },
        label = { Text("公共脚本") }
    )
    NavigationBarItem(
        selected = selectedTabIndex == 2,
        onClick = { tabState.intValue = 2 },
        icon = { Icon(Icons.AutoMirrored.Filled.Send, null) },
        label = { Text("Agent") }
    )
}
/**
 * Only reads tabState and never writes it.
 */
@Composable
fun RowScope.ScriptBarAction(tabState: MutableIntState) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is drawn from a raw resource id, sized at 40 dp and tinted with the theme's
        // primary color. The icons in ScriptBarContent pass null descriptions, but this one sets
        // the same text as its label.
        Icon(
            painter = painterResource(2131230919),
            contentDescription = "选择文件",
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text("选择文件", color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(4.dp))
        val selectedTabIndex = tabState.intValue
        // Index 3 shows the required Excel header columns: amount, date, transaction type,
        // category and note. Every other index, including 0 to 2 from ScriptBarContent, shows the
        // supported Excel or CSV formats.
        val infoText = if (selectedTabIndex == 3) {
            "导入Excel表头需要包含：金额、日期、交易类型（收支类型）、分类、备注"
        } else "支持excel或CSV格式"
        // Gray, smaller text, capped at two lines, so the longer header hint is cut off rather
        // than growing the column.
        Text(
            infoText,
            color = Color(0xFF999999),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            maxLines = 2
        )
    }
}
