/*
 * Shows a one-row coupon notice with a check-style benefit icon, an 8dp gap, then two stacked
 * lines of coupon text in the accent gold colour: a bold 14sp headline over a 12sp validity note.
 * Because the object defines an invoke operator, callers render it as CouponBanner().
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

object CouponBanner {

    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            BenefitIcon(BenefitType.Check)
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                val line1 = "已获得8元无门槛优惠券"
                val goldColor = accentGold
                Text(
                    text = line1,
                    color = goldColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                val line2 = "（当日有效，24点自动到期）"
                // The note keeps the headline's gold hue at 70% alpha, so only its opacity changes
                // and it reads as secondary to the line above.
                val goldLight = goldColor.copy(alpha = 0.7f)
                Text(
                    text = line2,
                    color = goldLight,
                    fontSize = 12.sp
                )
            }
        }
    }
}
