package app.share

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.valnoto.monkeyai.data.local.PlatformType

/**
 * The entries of the channel menu: "全部" (-1) and every bill channel, the current one in bold. A
 * pick is reported and closes the menu.
 */
@Composable
fun ChannelMenuItems(currentChannelType: String, onChannelSelected: (Int) -> Unit, onDismissRequest: () -> Unit) {
    PlatformType.channelFilterIds.forEach { channel ->
        val name = PlatformType.displayNameForChannel(channel)
        DropdownMenuItem(
            text = { Text(name, fontWeight = if (name == currentChannelType) FontWeight.Bold else FontWeight.Normal) },
            onClick = {
                onChannelSelected(channel)
                onDismissRequest()
            },
        )
    }
}
