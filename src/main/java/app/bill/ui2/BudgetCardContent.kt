/*
 * Draws one month's budget card inside a ColumnScope: a header with the month title and the amount
 * spent, a 6dp progress bar, and a footer with the total budget and the daily average. The bar is
 * two HorizontalDividers stacked in a Box, a full-width track in the background color and a fill
 * whose width is the share of the budget spent. The fill turns a fixed red-orange once spending
 * passes the budget. All amounts come from BudgetData and are shown without reformatting.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BudgetData

@Composable
fun ColumnScope.BudgetCardContent(month: Int, budget: BudgetData) {
    val configColor = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The month number is used as given, so month 3 shows "3月预算" in the bold number font.
            Text(
                text = "${month}月预算",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.number_bold)),
                textAlign = TextAlign.Center
            )

            Text(text = "已支出：${budget.consumAmount}", fontSize = 14.sp, textAlign = TextAlign.Center)
        }

        // 预算进度条：底色轨道上叠加已支出比例
        Box(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 2.dp)
                .fillMaxWidth()
        ) {
            // Track drawn first so the fill divider below paints over it.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp)),
                thickness = 6.dp,
                color = configColor.background
            )
            // Width fraction is consumAmount / totalAmount as floats, e.g. 150 spent of 200 gives
            // 0.75; a 0/0 budget yields NaN, which is replaced by 0f so the fill has no width.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth((budget.consumAmount.toFloat() / budget.totalAmount.toFloat()).takeUnless { it.isNaN() } ?: 0f)
                    .clip(RoundedCornerShape(4.dp)),
                thickness = 6.dp,
                color = if ((budget.consumAmount.toFloat() / budget.totalAmount.toFloat()) > 1) Color(0xFFED6A4C) else configColor.primary
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A zero total shows "暂未设置" (not set) instead of a ¥0 budget.
            Text(
                text = if (budget.totalAmount.toFloat() == 0f) "暂未设置" else "¥${budget.totalAmount}",
                color = configColor.onBackground.copy(alpha = 0.6f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "日均消费 ¥${budget.dayConsumAmount}",
                color = configColor.onBackground.copy(alpha = 0.6f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
