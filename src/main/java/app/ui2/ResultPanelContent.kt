/*
 * Shows a result message with a single confirm button. The message is rendered as HTML and omitted
 * when blank; the button calls onConfirm. Mode 0 draws the content bare. Any other mode recurses
 * once into mode 0 inside a rounded, bordered, shadowed Surface, so both forms share one layout.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ResultPanelContent(
    mode: Int,
    onConfirm: () -> Unit,
    messageState: MutableState<String>,
){
    // mode 0 draws the panel body; any other value wraps that body in the bordered surface
    when (mode) {
        0 -> {
            // This one value serves as the horizontal padding and as the gap between the message
            // and the button, so changing it keeps the two in proportion.
            val normalPadding = 20
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = normalPadding.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // HTML 内容简洁显示
                if (messageState.value.isNotBlank()) {
                    // Capping the height at 360dp and adding verticalScroll makes long messages
                    // scroll instead of pushing the button off screen.
                    ShowHtmlContent(
                        messageState.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 360.dp)
                            .verticalScroll(rememberScrollState())
                    )
                    // The gap is added only when there is a message, so a blank message leaves the
                    // button at the top of the column without extra space.
                    Spacer(modifier = Modifier.height(normalPadding.dp))
                }

                // 按钮简洁样式
                ShowPulseButton(
                    "我知道了",
                    PulseButtonBackgroundColor,
                    PulseButtonTextColor,
                    onConfirm, modifier = Modifier.fillMaxWidth()
                )
            }
        }
        else -> {
            // The same radius is used for both clip and border, so the outline follows the clipped
            // corners exactly.
            val cornerRadius = 18
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.88f)
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .border(1.5.dp, PanelBorderColor, RoundedCornerShape(cornerRadius.dp)),
                color = PanelBackgroundColor,
                shadowElevation = 6.dp
            ) {
                // The recursion ends here because mode 0 never calls ResultPanelContent again.
                ResultPanelContent(0, onConfirm, messageState)
            }
        }
    }
}
