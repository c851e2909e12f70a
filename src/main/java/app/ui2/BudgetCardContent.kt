/*
 * Returns a ColumnScope content lambda, which its doc says is for an OutlinedCard, that draws a
 * budget summary over a vertical gradient from light grey to the theme's primaryContainer. The
 * function itself is not composable. Every read of budgetState.value happens inside the returned
 * lambda, so replacing that state recomposes the card with new figures. The top row shows
 * BudgetProgress beside the remaining and total amounts, and tapping the total label sets
 * showAmountDialog. The bottom row shows the spent, overspent and daily average amounts. The
 * caller owns both states and decides what the dialog flag triggers.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.BudgetData

/** Content of the budget card, meant to be passed to an OutlinedCard. */
fun BudgetCardContent(
    highlightProgress: Boolean,
    budgetState: MutableState<BudgetData>,
    showAmountDialog: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {

    Column(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFF7F7F7),
                        MaterialTheme.colorScheme.primaryContainer
                    )
                )
            )
            .fillMaxWidth(1.0f)
    ) {

        // Puts 8dp above the top row, while the lower row adds its own 12dp bottom padding, so the
        // content does not touch either edge of the gradient.
        Spacer(modifier = Modifier.height(8.dp))

        // Centres the progress widget vertically against the two amount columns, so their label
        // and value stacks line up with its middle.
        Row(verticalAlignment = Alignment.CenterVertically) {

            // 进度条
            BudgetProgress(
                budgetState.value.progress,
                highlightProgress
            )

            // 价格额度
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = "剩余预算",
                    color = Color.Gray,
                    fontSize = 14.sp
                )

                // The amount is joined to the ¥ sign by plain string concatenation, so the text is
                // whatever the field's toString gives, with no rounding or digit grouping. Every
                // amount below is built the same way.
                Text(
                    text = "¥" + budgetState.value.balance,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // This column and the balance column both have weight 1, so they share equally the
            // width left after BudgetProgress.
            Column(modifier = Modifier.weight(1.0f)) {
                // The click handler is remembered without keys, so it keeps writing to the
                // showAmountDialog seen in the first composition. It only ever sets the flag to true,
                // so the owner must reset it to false or later taps change nothing.
                Row(
                    modifier = Modifier.clickable(onClick = remember { { showAmountDialog.value = true } }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "总预算", color = Color.Gray, fontSize = 14.sp)

                    Spacer(modifier = Modifier.width(4.dp))

                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }

                // This text sits outside the clickable Row, so tapping the total figure itself
                // does not set the dialog flag; only the label and icon do.
                Text(
                    text = "¥" + budgetState.value.totalAmount,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // SpaceBetween pushes the three stat columns to the left edge, the centre and the right
        // edge. Each column's own horizontal alignment matches that position.
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "已支出",
                    color = Color.Gray.copy(alpha = 0.8f),
                    fontSize = 12.sp
                )

                Text(
                    text = "¥" + budgetState.value.consumAmount,
                    color = Color.Black.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
            }

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "超额支出",
                    color = Color.Gray.copy(alpha = 0.8f),
                    fontSize = 12.sp
                )

                // Overspending is read straight from BudgetData and shown beside the spent amount;
                // nothing here derives either value from the other.
                Text(
                    text = "¥" + budgetState.value.outAmount,
                    color = Color.Black.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
            }

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = "日均消费",
                    color = Color.Gray.copy(alpha = 0.8f),
                    fontSize = 12.sp
                )

                // The daily average is displayed as given; this card does no division by days.
                Text(
                    text = "¥" + budgetState.value.dayConsumAmount,
                    color = Color.Black.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
            }
        }
    }
}
