/*
 * Emits one dropdown menu item for each option that PlatformType.channelFilterOptions() returns;
 * tapping an item reports that option and records it as the current selection.
 */
package app.ui2

import com.valnoto.monkeyai.data.local.ChannelFilterOption
import com.valnoto.monkeyai.data.local.PlatformType
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Text

@Composable
fun ColumnScope.ChannelFilterMenu(
    selectionState: MutableState<ChannelFilterOption?>,
    onSelect: (ChannelFilterOption) -> Unit
) {
    val options = PlatformType.channelFilterOptions()

    options.forEach { option ->
        val onClick = remember(onSelect, option, selectionState) {
            {
                // The callback runs before the state write, so inside onSelect selectionState
                // still holds the previous choice.
                onSelect(option)
                selectionState.value = option
            }
        }
        DropdownMenuItem(text = { Text(option.label) }, onClick = onClick)
    }
}
