/*
 * Draws a red-packet balance card inside the caller's ColumnScope, in one of two layouts picked by
 * isSplitLayout. The split layout puts a centered balance header on cardColor above an accentColor
 * panel. That panel holds the reward total, an optional pending line and the withdraw section. The
 * other layout shows the same figures on a horizontal gradient of theme colors, with text in
 * textColor. Both layouts read the same RedPacketBalanceData, pass onWithdraw to WithdrawSection
 * unchanged, and show blank amount strings as "0.00".
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.isRedPacketAmountPositive

/**
 * Holds only read-only render inputs, so the output depends on these values and the current
 * Material theme alone.
 */
public class RedPacketBalanceCardContent(
    private val isSplitLayout: Boolean,
    private val cardColor: Color,
    private val accentColor: Color,
    private val balance: RedPacketBalanceData,
    private val onWithdraw: () -> Unit,
    private val textColor: Color
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called from inside a Column; the
     * layout branch is chosen on each composition from isSplitLayout.
     */
    @Composable
    public fun ColumnScope.Content() {
        if (isSplitLayout) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Balance header on the card color
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(cardColor)
                        .padding(vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "当前余额",
                        color = Color.Black,
                        fontSize = 13.sp,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // takeIf gives null for a blank string, so "" or "  " becomes "0.00" while
                    // "12.50" passes through as is; 26.sp and 15.sp are passed positionally to
                    // AmountText.
                    AmountText(
                        balance.withdrawable.takeIf { it.isNotBlank() } ?: "0.00",
                        26.sp,
                        15.sp,
                        Color.Black,
                    )
                }
                // Reward details on the accent color
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(accentColor)
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "历史奖励金额：",
                            color = Color.Black,
                            fontSize = 13.sp,
                        )
                        AmountText(
                            balance.totalReward.takeIf { it.isNotBlank() } ?: "0.00",
                            16.sp,
                            11.sp,
                            Color.Black,
                        )
                    }
                    // The pending line and its spacer are added only when
                    // isRedPacketAmountPositive returns true, so nothing changes in the spacing
                    // when it returns false.
                    if (balance.pending.isRedPacketAmountPositive()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "待生效：${balance.pending}（好友打开后到账）",
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The split layout passes inverse = true and black as cardColor, while the
                    // gradient layout passes false and textColor.
                    WithdrawSection(
                        balance = balance,
                        inverse = true,
                        cardColor = Color.Black,
                        onWithdraw = onWithdraw
                    )
                }
            }
            // Without this return, composition would fall through and draw the gradient layout
            // below the split card as well.
            return
        }
        // The gradient colors come from the active Material theme rather than from the constructor
        // colors.
        val colorScheme = MaterialTheme.colorScheme
        // Single section over a gradient of theme colors
        Box(
            modifier = Modifier.background(
                Brush.horizontalGradient(
                    listOf(colorScheme.secondary, colorScheme.primary, colorScheme.onPrimaryContainer)
                )
            )
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .fillMaxWidth()
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "历史奖励金额：",
                        color = textColor,
                        fontSize = 13.sp,
                    )
                    AmountText(
                        balance.totalReward.takeIf { it.isNotBlank() } ?: "0.00",
                        16.sp,
                        11.sp,
                        textColor,
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "当前余额：",
                        color = textColor,
                        fontSize = 13.sp,
                    )
                    // Uses the same blank-to-"0.00" fallback as above, but here the balance row
                    // comes after the reward total, the reverse of the split layout's order.
                    AmountText(
                        balance.withdrawable.takeIf { it.isNotBlank() } ?: "0.00",
                        16.sp,
                        11.sp,
                        textColor,
                    )
                }
                if (balance.pending.isRedPacketAmountPositive()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // textColor at 85% alpha makes the pending note lighter than the amount rows.
                    Text(
                        text = "待生效：${balance.pending}（好友打开后到账）",
                        color = textColor.copy(alpha = 0.85f),
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                WithdrawSection(
                    balance = balance,
                    inverse = false,
                    cardColor = textColor,
                    onWithdraw = onWithdraw
                )
            }
        }
    }
}
