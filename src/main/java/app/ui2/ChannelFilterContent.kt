/*
 * Draws the collapsed header of a channel filter dropdown: the label of the selected channel next
 * to a drop-down arrow. The label comes from PlatformType.channelFilterOptions().
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.local.PlatformType

@Composable
fun ChannelFilterContent(expanded: Boolean, selectedChannel: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Picks the first option whose channel equals selectedChannel; if none matches, a fixed
        // default label is shown.
        val selectedLabel = PlatformType.channelFilterOptions().find { option -> option.channel == selectedChannel }?.label ?: "全部"
        Text(
            text = selectedLabel,
            color = if (expanded) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp
        )
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "选择",
            modifier = Modifier.size(16.dp),
            tint = if (expanded) Color.White else MaterialTheme.colorScheme.onSurface
        )
    }
}
