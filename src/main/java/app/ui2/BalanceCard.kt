/*
 * Builds the content of a balance card as a composable lambda with a ColumnScope receiver, so the
 * caller places it inside its own Column and the function itself needs no @Composable marker. The
 * compact flag picks one of two layouts: flat bands painted with backgroundColor and accentColor,
 * or a horizontal gradient of theme colours drawn with textColor. Both layouts read totalReward
 * and withdrawable from balanceState.value inside the lambda, so assigning a new value to the
 * state recomposes the card. Each layout has a withdraw button that passes the three other states
 * to the navigator's onClickHandler.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import app.ui3.DecimalAmountText
import androidx.navigation.NavHostController
import app.ui3.onClickHandler

// 余额卡片内容
fun BalanceCard(
    compact: Boolean,
    backgroundColor: Color,
    accentColor: Color,
    balanceState: MutableState<TaskBalanceResponse>,
    navigator: NavHostController,
    pendingState: MutableState<String>,
    loadingState: MutableState<String>,
    errorState: MutableState<Boolean>,
    textColor: Color
): @Composable ColumnScope.() -> Unit = {
    if (compact) {
        // Compact layout: a centred headline band for the current balance sits above an accent
        // band that holds the reward history, the withdrawable amount and the button. textColor is
        // not used in this branch.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 当前余额区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label reads "current balance" and is fixed to black rather than textColor,
                // whatever backgroundColor is.
                Text(
                    text = "当前余额",
                    color = Color.Black,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The headline amount is withdrawable, not a separate balance field. A blank or
                // whitespace-only string shows as "0.00". The two sizes (28 and 16 sp here, 18 and
                // 12 sp in the rows below) are passed to DecimalAmountText by position.
                DecimalAmountText(
                    balanceState.value.withdrawable.ifBlank { "0.00" },
                    28.sp,
                    16.sp,
                    Color.Black
                )
            }

            // 历史奖励与可提现区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(accentColor)
                    .padding(16.dp)
            ) {
                // The label and amount sit side by side and are centred vertically, so the 14 sp
                // label lines up with the larger amount text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "历史奖励金额：",
                        color = Color.Black,
                        fontSize = 14.sp
                    )
                    // Lifetime reward total, with the same blank-to-"0.00" fallback as every
                    // amount in this card.
                    DecimalAmountText(
                        balanceState.value.totalReward.ifBlank { "0.00" },
                        18.sp,
                        12.sp,
                        Color.Black
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                // SpaceBetween pushes the amount group to the start and the button to the end of
                // the full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "可提现金额：¥ ",
                            color = Color.Black,
                            fontSize = 14.sp
                        )
                        // The same withdrawable value is shown again as plain 18 sp text after the
                        // "¥ " prefix, so here it does not pass through DecimalAmountText.
                        Text(
                            text = balanceState.value.withdrawable.ifBlank { "0.00" },
                            color = Color.Black,
                            fontSize = 18.sp
                        )
                    }

                    // 提现按钮
                    Box(
                        modifier = Modifier
                            .border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                            .background(Color(0xFFF1F8F3), RoundedCornerShape(16.dp))
                            .clickable {
                                // The click forwards the pending, loading and error states
                                // unchanged. This card only reads balanceState and never writes
                                // those three states itself.
                                navigator.onClickHandler(pendingState, loadingState, errorState)
                            },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The padding gives the button its size, since the Box has no size of its
                        // own: 15 dp left and right and 12 dp top and bottom around 15 sp text.
                        Text(
                            text = "提现",
                            modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 12.dp),
                            color = Color.Black,
                            fontSize = 15.sp
                        )
                    }
                }
            }
        }
    } else {
        // 渐变背景样式
        Box(
            modifier = Modifier.background(
                Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colorScheme.secondary,
                        MaterialTheme.colorScheme.primary,
                        MaterialTheme.colorScheme.onPrimaryContainer
                    )
                )
            )
        ) {
            // Gradient layout: the Box paints secondary, then primary, then onPrimaryContainer
            // from left to right, and this Column holds the rows over it with 16 dp padding.
            // backgroundColor and accentColor are ignored here.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Small top gap: with the 16 dp padding, the first row starts 22 dp below the card
                // edge.
                Spacer(modifier = Modifier.height(6.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "历史奖励金额：",
                        color = textColor,
                        fontSize = 14.sp
                    )
                    DecimalAmountText(
                        balanceState.value.totalReward.ifBlank { "0.00" },
                        18.sp,
                        12.sp,
                        textColor
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // In this layout the "current balance" row shows withdrawable at the same 18/12 sp
                // scale as the reward row, not as a large headline.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "当前余额：",
                        color = textColor,
                        fontSize = 14.sp
                    )
                    DecimalAmountText(
                        balanceState.value.withdrawable.ifBlank { "0.00" },
                        18.sp,
                        12.sp,
                        textColor
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // Same row shape as in the compact branch, but the button has no border and all
                // amount text uses textColor.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "可提现金额：¥ ",
                            color = textColor,
                            fontSize = 14.sp
                        )
                        Text(
                            text = balanceState.value.withdrawable.ifBlank { "0.00" },
                            color = textColor,
                            fontSize = 18.sp
                        )
                    }

                    // 提现按钮（图标在左，文字在右）
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFF1F8F3), RoundedCornerShape(16.dp))
                            .clickable {
                                navigator.onClickHandler(pendingState, loadingState, errorState)
                            },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The icon and text share a Box with CenterStart alignment, so they
                        // overlap at the start edge. The 26 dp icon is drawn first and sits under
                        // the text.
                        Image(
                            painter = painterResource(2131231084),
                            contentDescription = null,
                            modifier = Modifier.size(26.dp)
                        )
                        // The 30 dp start padding pushes the label past the 26 dp icon, leaving a
                        // 4 dp gap between them.
                        Text(
                            text = "提现",
                            modifier = Modifier.padding(start = 30.dp, end = 12.dp),
                            color = Color(0xFF42C86D),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}
