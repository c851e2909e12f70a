/*
 * Draws the body of a reimbursement account card. A header holds the 待报销 label with edit and
 * delete buttons, the pending amount sits below it in large bold type, and a footer row shows the
 * reimbursed and total amounts. isWarm picks the palette for everything: black text and icons when
 * true and white ones otherwise, so the caller must pass the flag that matches the card's
 * background. The two lambdas run only on taps, never during composition, and the composable keeps
 * no state of its own.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData

/**
 * 待报销账户卡片内容
 * 显示待报销、已报销和总报销金额，并提供编辑、删除按钮
 */
@Composable
fun ColumnScope.ReimburseAccountSummaryContent(
    account: ReimburseAccountDetailData,
    isWarm: Boolean,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // Padding comes after fillMaxWidth, so the Box still spans the card's full width while its
    // content is inset 16dp from every edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The Column uses no arrangement, so all vertical spacing between header, amount and
        // footer comes from the explicit 12dp spacers.
        Column(modifier = Modifier) {
            // 顶部标签行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 待报销标签
                Text(
                    text = "待报销", // 待办标签
                    color = if (isWarm) Color.Black else Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                // Wrapping both buttons in one Row makes them a single child of the header, so
                // SpaceBetween pushes the pair to the right end while the label stays on the left.
                Row {
                    // The clip comes before background and clickable, so the fill and the press
                    // ripple both follow the 8dp rounded corners. When isWarm is true, the
                    // button is near-opaque white at 0.8 alpha with a black icon. Otherwise it is
                    // translucent white at 0.2 alpha with a white icon.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (isWarm) Color.White.copy(alpha = 0.8f)
                                else Color.White.copy(alpha = 0.2f)
                            )
                            .clickable { onEditClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The 18dp icon is centred in the 32dp box, leaving (32 − 18) / 2 = 7dp of
                        // tappable fill on each side, and contentDescription gives screen readers
                        // the action's name.
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = "编辑账户",
                            modifier = Modifier
                                .size(18.dp),
                            tint = if (isWarm) Color.Black else Color.White
                        )
                    }

                    // The 8dp gap keeps the two tap targets apart, so the button pair is 32 + 8 +
                    // 32 = 72dp wide.
                    Spacer(modifier = Modifier.width(8.dp))

                    // The delete button repeats the edit button's size, shape, fill and isWarm
                    // rules, and only its icon, description and callback differ. Any change to the
                    // button style has to be made in both places.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (isWarm) Color.White.copy(alpha = 0.8f)
                                else Color.White.copy(alpha = 0.2f)
                            )
                            .clickable { onDeleteClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = "删除账户",
                            modifier = Modifier
                                .size(18.dp),
                            tint = if (isWarm) Color.Black else Color.White
                        )
                    }
                }
            }

            // 标签行与金额之间的间距
            Spacer(modifier = Modifier.height(12.dp))
            // pendingAmount is put into the string as-is after a ¥ prefix, with no rounding or
            // formatting here. For example, a value that prints as 12.5 shows as ¥12.5.
            Text(
                text = "¥${account.pendingAmount}",
                color = if (isWarm) Color.Black else Color.White,
                fontSize = 32.sp, // 金额字体大小
                fontWeight = FontWeight.Bold
            )
            // This spacer matches the 12dp gap above, so the large amount sits evenly between the
            // header and the footer.
            Spacer(modifier = Modifier.height(12.dp))
            // SpaceBetween puts the reimbursed figure at the left edge and the total at the right
            // edge, with any leftover width between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Secondary text is dimmed in a different way for each palette: black at 0.7 alpha
                // when isWarm is true, and white at 0.8 alpha otherwise.
                Text(
                    text = "已报销: ¥${account.reimbursedAmount}",
                    color = if (isWarm) Color.Black.copy(alpha = 0.7f) else Color.White.copy(alpha = 0.8f),
                    fontSize = 14.sp, // 金额字体大小
                )
                // The total uses the same dimmed colour and size as the reimbursed figure, so the
                // two read as a pair.
                Text(
                    text = "总报销: ¥${account.totalAmount}",
                    color = if (isWarm) Color.Black.copy(alpha = 0.7f) else Color.White.copy(alpha = 0.8f),
                    fontSize = 14.sp, // 金额字体大小
                )
            }
        }
    }
}
