/*
 * Shows a channel as a coloured badge and lets the user pick a channel from a dropdown.
 * channelLabel looks up the display name in PlatformType, with "其他" as the fallback, and draws it
 * in white on a rounded surface. channelDialog only frames ChannelMenuItems: the caller's visible
 * flag opens the menu, and currentChannelType and both callbacks are passed through unchanged.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.data.local.PlatformType

// 渠道平台的标签和选择菜单函数
@Composable
fun channelLabel(
    channel: Int
) {
    val name = PlatformType.displayNameForChannel(channel, "其他")
    // Channels 1 and 2 get their own colours; every other value, including unknown ones, shares
    // one fallback colour.
    val color = when (channel) {
        1 -> Color(0xFF07C160)
        2 -> Color(0xFF1677FF)
        else -> Color(0xFF999999)
    }
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = color
    ) {
        Text(text = name, color = Color.White)
    }
}

@Composable
fun channelDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onChannelSelected: (Int) -> Unit,
    currentChannelType: String = "全部",
    modifier: Modifier = Modifier,
    backgroundColor: Color
) {
    // 渠道选择下拉菜单，最高 320dp
    DropdownMenu(
        expanded = visible,
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .heightIn(max = 320.dp)
            .background(backgroundColor)
    ) {
        ChannelMenuItems(currentChannelType, onChannelSelected, onDismissRequest)
    }
}
