/*
 * Builds one dropdown item for each option returned by PlatformType.channelFilterOptions(),
 * labeled with that option's label.
 */
package ui.emailbill

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valnoto.monkeyai.data.local.ChannelFilterOption
import com.valnoto.monkeyai.data.local.PlatformType

/**
 * 渠道筛选下拉菜单
 */
@Composable
fun ColumnScope.ChannelFilterMenuContent(
    onOptionSelected: (ChannelFilterOption) -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    // A click first reports the option through onOptionSelected, then calls onDismiss(false), in
    // that order.
    PlatformType.channelFilterOptions().forEach { option ->
        DropdownMenuItem(
            text = { Text(option.label) },
            onClick = {
                onOptionSelected(option)
                onDismiss(false)
            }
        )
    }
}
