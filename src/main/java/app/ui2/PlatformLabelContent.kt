/*
 * Renders a padded row that shows a platform's name in dark grey, 14sp, followed by a 16dp
 * drop-down arrow icon described as "选择". The caller passes the platform as an integer channel,
 * and a fixed label covers the no-platform case.
 */
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.local.PlatformType

/**
 * 平台标签内容（平台名称 + 选择图标）。
 */
@Composable
fun PlatformLabelContent(platformType: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The value -1 shows the fixed label "APP". Every other value is passed to
        // PlatformType.displayNameForChannel.
        val label = if (platformType == -1) "APP" else PlatformType.displayNameForChannel(platformType)
        Text(
            text = label, color = Color(0xFF333333),
            fontSize = 14.sp,
        )
        Icon(
            Icons.Filled.ArrowDropDown,
            "选择",
            Modifier.size(16.dp),
        )
    }
}
