/*
 * Draws a compact title row for a platform: a text label followed by a small drop-down arrow. The
 * label is "APP" for -1, and for any other value it is the channel name from PlatformType. The
 * class keeps only the platform number and renders it through its invoke operator.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.local.PlatformType

class PlatformTitleContent(
    private val platformType: Int
) {
    /**
     * The operator lets an instance be called like a composable function, e.g.
     * PlatformTitleContent(type)(), with the type fixed at construction.
     */
    @Composable
    operator fun invoke() {

        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // -1 stands for the app itself rather than a channel
            Text(
                text = if (platformType == -1) "APP" else PlatformType.displayNameForChannel(
                    platformType
                ),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
            // The 16dp arrow only marks the row as a selector. This row attaches no click handling
            // of its own.
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "选择",
                modifier = Modifier.size(16.dp)
            )
        }

    }
}
