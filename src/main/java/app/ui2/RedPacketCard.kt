/*
 * Draws an unlocked red packet as a centered column: a fixed headline, the caller's title, the
 * amount in large type with a yuan unit, a fixed claiming hint and the action buttons. Claiming
 * always goes through onClaim, and a second button appears beside it only when both a label and
 * its handler are given.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun RedPacketCard(
    title: String,
    label: String?,
    onLabelClick: (() -> Unit)?,
    onClaim: () -> Unit,
    amount: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "红包已解锁",
            color = Color(0xFFFFE0B2),
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(14.dp))
        // Bottom alignment lines the small unit up with the foot of the large amount, and the
        // unit's 6 dp bottom padding lifts it toward the amount's baseline.
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            // A blank or whitespace-only amount falls back to 0.00, so the large figure never
            // renders empty beside the unit.
            val value = amount.ifBlank { "0.00" }

            Text(
                text = value,
                color = Color(0xFFFFD54F),
                fontSize = 42.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                text = " 元",
                color = Color(0xFFFFD54F),
                fontSize = 16.sp,
                modifier = Modifier.padding(bottom = 6.dp)
            )
        }
        // The check is on the same fixed string that is displayed, so the spacer and hint are
        // always shown.
        if ("奖励需手动领取后入账，现在去任务中心领取".isNotBlank()) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "奖励需手动领取后入账，现在去任务中心领取",
                color = Color(0xFFFFE0B2),
                fontSize = 12.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        // If either the label or its handler is null, the label is dropped and only a full-width
        // claim button is drawn.
        if (label != null && onLabelClick != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Equal weights split the row evenly between the two buttons after the 12 dp gap.
                ActionButton(
                    text = label,
                    containerColor = Color(0x33FFFFFF),
                    contentColor = Color.White,
                    onClick = onLabelClick,
                    modifier = Modifier.weight(1f)
                )
                ActionButton(
                    text = "立即领取",
                    containerColor = ActionYellow,
                    contentColor = ActionTextDark,
                    onClick = onClaim,
                    modifier = Modifier.weight(1f)
                )
            }
        } else {
            ActionButton(
                text = "立即领取",
                containerColor = ActionYellow,
                contentColor = ActionTextDark,
                onClick = onClaim,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
