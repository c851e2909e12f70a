/*
 * Lists the channel filter options for one platform inside a CardScope, one entry per option; each
 * entry passes a ChannelLabelAction label and a click handler to Z.b.
 */
package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.layout.CardScope
import com.valnoto.monkeyai.data.local.ChannelFilterOption
import com.valnoto.monkeyai.data.local.PlatformType

class ChannelFilterMenuContent(
    private val platform: String,
    private val onSelect: (ChannelFilterOption) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun CardScope.Content() {
        PlatformType.channelFilterOptions(platform).forEach { option ->
            val onClick = remember(onSelect, option, onDismiss) {
                {
                    // The option is reported before onDismiss runs; the lambda is remembered per
                    // option, onSelect and onDismiss, so it is rebuilt only when one of them
                    // changes.
                    onSelect(option)
                    onDismiss()
                }
            }
            Z.b(
                { ChannelLabelAction(option, 0).invoke(currentComposer, 0) },
                onClick
            )
        }
    }
}
