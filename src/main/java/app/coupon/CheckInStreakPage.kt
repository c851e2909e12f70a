/*
 * Draws a check-in streak block: a header row with an icon and the day count, a row of 14 progress
 * cells, and a note below. It has no container of its own, so the caller's layout decides how
 * these siblings stack. streakDays only feeds the header text, and filledDays only sets how many
 * cells are highlighted.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight

@Composable
fun CheckInStreakPage(streakDays: Int, filledDays: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        BenefitIcon(BenefitType.Continuous)
        Spacer(modifier = Modifier.width(8.dp))
        Text("当前已连续签到 $streakDays 天", color = CheckInTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }

    Spacer(modifier = Modifier.height(10.dp))

    // 一行14个格子，前 filledDays 个高亮
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each cell has weight 1f, so the 14 cells split whatever width is left after 13 gaps of
        // 4dp. A cell uses the filled color when its index is below filledDays: 5 lights cells 0
        // to 4, 0 or less lights none, and 14 or more lights all of them.
        repeat(14) { idx ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (idx < filledDays) CheckInFilledColor else CheckInEmptyColor)
            )
        }
    }

    Spacer(modifier = Modifier.height(8.dp))
    Text(
        "每日固定可领外卖券，连续签到满14天可直接解锁9.9元，终身会员开通资格！",
        color = CheckInTextColor.copy(alpha = 0.8f),
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
}
