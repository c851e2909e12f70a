/*
 * Builds the inner content of a balance card: the withdrawable amount, the total reward and a
 * withdraw button, all read from channelInfo. isVertical picks one of two layouts. One is two
 * stacked colour bands in themeColor1 and themeColor2; the other is a single padded column on a
 * three-colour gradient, with text in contentColor. Amounts go through
 * ChannelComposables.drawSplitLabel, which takes separate integer and fraction font sizes. The
 * button gets a ClickHandler that is remembered per navController and holds the alert, tip and
 * loading states handed in by the caller; nothing else is kept between calls.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ChannelInfoData
import app.navigation.ClickHandler
import app.navigation.NavController
import app.ui3.ChannelComposables

/**
 * 余额卡片的内容，实现了 Function3<ColumnScope, Composer, Int, Unit> 接口，作为 ElevatedCard 的内容参数传入
 *
 * isVertical 为 true (if(){}) 和 false (else{}) 时布局有差异，分别实现
 */
class BalanceCardContent2(
    private val isVertical : Boolean,
    private val themeColor1 : Color, // 上方区域背景色
    private val themeColor2 : Color, // 下方区域背景色
    private val channelInfo : MutableState<ChannelInfoData>,
    private val navController : NavController,
    private val showStateAlert: MutableState<Any?>,
    private val showStateTip: MutableState<Any?>,
    private val showStateLoading: MutableState<Any?>,
    private val contentColor: Color // 文本颜色（isVertical 为 false 时使用）
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Called by the host card with its ColumnScope. Because channelInfo.value is read during this
     * call, assigning a new ChannelInfoData to that state triggers a recomposition that redraws
     * both amounts.
     */
    @Composable
    override fun invoke(
        scope: ColumnScope,
        c: Composer,
        p: Int
    ) {
        // The vertical branch draws two full-width bands. Each applies its background before its
        // padding, so the colour also fills the padded edges. The top band centres the balance,
        // and the bottom band holds the reward and the button.
        if (isVertical){
            // ---------------- 分割线 ----------------

            // ==============================================================================
            // 总布局容器：Column
            // ==============================================================================
            Column (
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // ========================================================
                // 上方区域：当前余额
                // ========================================================
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(themeColor1)
                        .padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // --------------------------------------------------------
                    // 标题文本：当前余额
                    // --------------------------------------------------------
                    Text(
                        text = "当前余额",
                        color = Color.c,
                        fontSize = 14.sp
                    )

                    // Keeps 8dp between the title and the large amount. The amount uses 28sp for
                    // the integer part and 16sp for the fraction, larger than the 18/12 pair used
                    // by every other amount in this card.
                    Spacer(Modifier.height(8.dp))

                    // --------------------------------------------------------
                    // 渲染大金额：传入金额、整数字号(28)、小数字号(16)、文本颜色
                    // --------------------------------------------------------
                    ChannelComposables.drawSplitLabel(
                        amount = channelInfo.value.withdrawableAmount,
                        fontSize1 = 28,
                        fontSize2 = 16,
                        textColor = Color.c
                    )
                }

                // ========================================================
                // 下方区域：历史收益 + 提现按钮 (水平排布)
                // ========================================================
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(themeColor2)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the button to the right edge. The left Row has weight
                    // 1f, so it is measured after the button and takes all the remaining width,
                    // which stops a long reward figure from shoving the button out of the row.
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween, // 两端对齐
                        verticalAlignment = Alignment.CenterVertically // 垂直居中
                    ) {

                        // --------------------------------------------------------
                        // Row 左侧：历史收益板块 (弹性占位 weight=1)
                        // --------------------------------------------------------
                        Row (
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // [标题文本] 历史收益：
                            Text(
                                text = "历史收益：",
                                color = Color.c,
                                fontSize = 14.sp
                            )

                            // [大数字] 渲染总收益金额
                            ChannelComposables.drawSplitLabel(
                                amount = channelInfo.value.totalReward,
                                fontSize1 = 18,
                                fontSize2 = 12,
                                textColor = Color.c
                            )
                        }

                        // --------------------------------------------------------
                        // Row 右侧：提现按钮
                        // --------------------------------------------------------
                        // 先记住点击回调，减少 Compose 重组流程中重复创建实例造成的损耗
                        val ensureClickHandler = remember(navController) {
                            // remember is keyed only on navController, so the alert, tip and
                            // loading states and the constant 1 are captured when the handler is
                            // first built. They are not refreshed if those state objects are later
                            // replaced; the other layout passes 2 instead of 1.
                            ClickHandler(navController, showStateAlert, showStateTip, showStateLoading, 1)
                        }
                        // The first argument is true here and false in the other branch, matching
                        // isVertical. The button follows the weighted Row, so it keeps its own
                        // width.
                        ChannelComposables.drawWithdrawButton(true, ensureClickHandler)
                    }
                }
            }

            // ---------------- 分割线 ----------------
        }else{
            // ---------------- 分割线 ----------------

            // ==============================================================================
            // 总布局容器：渐变背景的 Box
            // ==============================================================================
            Box (
                modifier = Modifier.background(
                    Brush.d(
                        listOf(
                            MaterialTheme.colorScheme.f,
                            MaterialTheme.colorScheme.a,
                            MaterialTheme.colorScheme.d
                        )
                    )
                )
            ) {
                // Padding comes before fillMaxWidth, so the 16dp inset lies inside the gradient
                // and the content fills the width that is left. The gradient Box has no size
                // modifier of its own and takes its size from this Column.
                Column (
                    modifier = Modifier
                        .padding(all = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // ========================================================
                    // 上方区域：当前余额
                    // ========================================================
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween, // 两端对齐
                        verticalAlignment = Alignment.CenterVertically // 垂直居中
                    ) {
                        // This inner Row is the only child, so SpaceBetween places it at the start
                        // edge. The balance label and amount therefore sit left-aligned with the
                        // reward row below.
                        Row (
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // --------------------------------------------------------
                            // 标题文本：当前余额：
                            // --------------------------------------------------------
                            Text(
                                text = "当前余额：",
                                color = contentColor,
                                fontSize = 14.sp
                            )

                            // --------------------------------------------------------
                            // 渲染金额：传入金额、整数字号(18)、小数字号(12)、文本颜色
                            // --------------------------------------------------------
                            ChannelComposables.drawSplitLabel(
                                amount = channelInfo.value.withdrawableAmount,
                                fontSize1 = 18,
                                fontSize2 = 12,
                                textColor = contentColor
                            )
                        }
                    }

                    // A 16dp gap separates the balance row from the reward row. The vertical
                    // layout has no such spacer because its two coloured bands sit directly
                    // against each other.
                    Spacer(Modifier.height(16.dp))

                    // ========================================================
                    // 下方区域：历史收益 + 提现按钮 (水平排布)
                    // ========================================================
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween, // 两端对齐
                        verticalAlignment = Alignment.CenterVertically // 垂直居中
                    ) {

                        // --------------------------------------------------------
                        // Row 左侧：历史收益板块 (弹性占位 weight=1)
                        // --------------------------------------------------------
                        Row (
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // 左侧：[标题文本] 历史收益：
                            Text(
                                text = "历史收益：",
                                color = contentColor,
                                fontSize = 14.sp
                            )

                            // 右侧：[数字] 渲染总收益金额
                            ChannelComposables.drawSplitLabel(
                                amount = channelInfo.value.totalReward,
                                fontSize1 = 18,
                                fontSize2 = 12,
                                textColor = contentColor
                            )
                        }

                        // --------------------------------------------------------
                        // Row 右侧：提现按钮
                        // --------------------------------------------------------
                        // 先记住点击回调，减少 Compose 重组流程中重复创建实例造成的损耗
                        val ensureClickHandler = remember(navController) {
                            // Same caching rule as the vertical layout, but from a different
                            // remember call site, so this handler is built separately and carries
                            // 2 instead of 1.
                            ClickHandler(navController, showStateAlert, showStateTip, showStateLoading, 2)
                        }
                        // false here mirrors the true passed in the vertical branch. As there, the
                        // button follows the weighted Row and keeps its natural width.
                        ChannelComposables.drawWithdrawButton(false, ensureClickHandler)
                    }
                }
            }

            // ---------------- 分割线 ----------------
        }
    }


}
