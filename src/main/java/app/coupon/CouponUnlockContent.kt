/*
 * Shows a fixed "coupon obtained" notice: a check-style benefit icon beside two stacked text
 * lines. It takes no parameters, so the amount and the expiry wording never change with state.
 */
package app.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** “已获得优惠券”内容视图 */
@Composable
fun CouponUnlockContent() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The 8dp spacer after the icon separates it from the text, and the row centres both
        // vertically.
        BenefitIcon(BenefitType.Check)

        Spacer(modifier = Modifier.width(8.dp))

        Column {
            Text(
                "已获得8元无门槛优惠券",
                color = ColorCouponTextDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // The second line uses the same colour at 70% alpha and a smaller size, so it reads as
            // secondary to the bold first line.
            Text(
                "（当日有效，24点自动到期）",
                color = ColorCouponTextDark.copy(alpha = 0.7f),
                fontSize = 12.sp
            )
        }
    }
}
