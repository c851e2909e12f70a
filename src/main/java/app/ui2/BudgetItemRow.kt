/*
 * Draws one budget entry as a column of three parts. A header shows the entry's label and the
 * money left, a two-layer bar shows spending against budget, and a footer shows the budget and
 * spent figures. When isCartoon is true, fixed colours are used throughout. Otherwise the header
 * text is white, and the bar and footer take their colours from the MaterialTheme colour scheme.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.BudgetItemData
import java.math.BigDecimal

/**
 * 预算条目：名称与剩余金额、支出进度条、预算与已支出金额
 */
@Composable
fun BoxScope.BudgetItemRow(item: BudgetItemData, isCartoon: Boolean) {
    // The padding is 16dp on the left and right and 8dp on top and bottom. The header, bar and
    // footer stack from the top and are centred, but each one fills the full width.
    Column(
        modifier = Modifier
            .padding(16.dp, 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the label to the left edge and the remaining amount to the right
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                item.userIconName,
                color = if (isCartoon) Color(0xFF3D3D3D) else Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The money left is the budget minus the amount spent, worked out in BigDecimal. It
            // goes negative once spending passes the budget, so a budget of 200 with 250 spent
            // shows ¥-50.
            Text(
                "¥" + (BigDecimal(item.amount) - BigDecimal(item.consumAmount)).toString(),
                color = if (isCartoon) Color(0xFF3D3D3D) else Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // Both bars align to TopStart, so the later, shorter fill starts at the left edge and is
        // drawn over the track. When amount and consumAmount are both zero, the ratio 0/0 is NaN,
        // and takeUnless turns it into a fill of zero width.
        Box(
            modifier = Modifier
                .padding(0.dp, 6.dp, 0.dp, 2.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // This full-width track shows the whole budget. The fill drawn over it takes
            // consumAmount / amount of the width, e.g. 150 of 200 covers 75%. Only a ratio above 1
            // switches to the warning colour, whatever isCartoon is.
            HorizontalDivider(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp)),
                6.dp,
                if (isCartoon) Color(0xFFE0E0E0) else MaterialTheme.colorScheme.background
            )
            // 已支出占预算的比例，超出预算时使用警示色
            HorizontalDivider(
                Modifier
                    .fillMaxWidth((item.consumAmount.toFloat() / item.amount.toFloat()).takeUnless { it.isNaN() } ?: 0f)
                    .clip(RoundedCornerShape(4.dp)),
                6.dp,
                if (item.consumAmount.toFloat() / item.amount.toFloat() > 1f) Color(0xFFED6A4C) else if (isCartoon) Color(0xFFFF8F29) else MaterialTheme.colorScheme.primary
            )
        }

        // The footer shows both figures as they are, with no formatting, in a muted colour.
        // Cartoon mode uses a fixed colour; otherwise the colour is onBackground at 60% opacity.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "预算¥" + item.amount,
                color = if (isCartoon) Color(0xFF816975) else MaterialTheme.colorScheme.onBackground.copy(
                    alpha = 0.6f
                ),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Text(
                "已支出¥" + item.consumAmount,
                color = if (isCartoon) Color(0xFF816975) else MaterialTheme.colorScheme.onBackground.copy(
                    alpha = 0.6f
                ),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
