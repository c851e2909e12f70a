/*
 * Draws one full-width row with the on-chain address on the left and a small copy label on the
 * right. The address is read from a Compose state, so the row recomposes when that state changes.
 * The highlighted flag changes only the label's background color.
 */
package app.ui.bill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * An instance is called like a composable function, and textColor is used for both texts.
 */
class ChainAddressRow(
    private val textColor: Color,
    private val highlighted: Boolean,
    private val addressState: MutableState<String?>
) {
    /**
     * 链上地址文本行，右侧附带“复制”标签
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the address all the width left over after the spacer and the label,
            // and a long address is cut to one line with an ellipsis; a null state value is shown
            // as the text null.
            Text(
                text = "链上地址：${addressState.value}",
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(6.dp))
            // A highlighted row gets a mostly opaque white chip (alpha 0.85), and any other row
            // gets onPrimary at 25% alpha; both use 10dp rounded corners.
            Text(
                text = "复制",
                modifier = Modifier
                    .background(
                        if (highlighted) Color.White.copy(
                            alpha = 0.85f
                        ) else MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.25f),
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
