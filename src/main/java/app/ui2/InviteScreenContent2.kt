/*
 * Builds the body of an invite-and-reward screen as a Compose content block that receives the
 * scaffold's inner padding. InviteScreenContent holds a theme flag plus MutableState holders owned
 * by the caller. Its composable lambda reads their values, so writes to them elsewhere cause
 * recomposition, and invoke passes the padding, composer and change flags to that lambda. When
 * isDark is true it draws a background image with invite stats, withdraw buttons and an HTML rules
 * panel over it; otherwise it places RequestUserWidget and InviteShareContent in cards. Both
 * branches end with the same bottom row of invite and red-packet buttons.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData

/**
 * Implements Function3 so an instance can be passed wherever composable content taking
 * PaddingValues is expected. All properties are private vals and are only read inside content. The
 * MutableState ones are shared by reference with the caller, and this class never assigns to them
 * directly.
 */
class InviteScreenContent(
    private val isDark: Boolean,
    private val inviteCount: MutableState<String>,
    private val balanceData: MutableState<RedPacketBalanceData>,
    private val navController: NavController,
    private val context: Context,
    private val mechanism: MutableState<String>,
    private val withdrawCondition: MutableState<String?>,
    private val expanded: MutableState<Boolean>,
    private val onWithdrawClick: MutableState<Boolean>,
    private val onRefreshClick: MutableState<Boolean>,
    private val onInviteClick: MutableState<Boolean>,
    private val onIntroClick: MutableState<Boolean>
) :
    Function3<PaddingValues, Composer, Int, Unit> {

    private val content: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(
                    color = if (isDark) {
                        Color(0xFFFEFAE9)
                    } else {
                        Color(0xFFF5F5F5)
                    }
                )
        ) {
            // Only this flag chooses the layout. The true branch builds its widgets inline, while
            // the false branch delegates to RequestUserWidget and InviteShareContent.
            if (isDark) {
                // weight(1f) makes this box take all the height of the outer Column that the
                // bottom button bar does not use, so the bar stays at its natural height at the
                // bottom.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(1.dp)
                ) {
                    // Drawn first so the Column declared after it in the same Box is layered on
                    // top of it. ContentScale.None keeps the image at its intrinsic size, without
                    // scaling.
                    Image(
                        painter = painterResource(id = 2131231003),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.None
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(18.dp)
                    ) {
                        // Header block: two stats, the withdrawable amount and the two withdraw
                        // buttons, all centred horizontally at their natural height.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // Both stat items get weight(1f), so each takes half the row
                                // whatever the length of its text.
                                InviteStatItem(inviteCount.value, "已邀请人数", Modifier.weight(1f))
                                // A blank total shows as "0.00". For example, "" or "  " displays
                                // 0.00, while "12.50" is shown unchanged.
                                val totalReward = balanceData.value.totalReward
                                InviteStatItem(
                                    if (totalReward.isBlank()) "0.00" else totalReward,
                                    "累计收益(元)",
                                    Modifier.weight(1f)
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            // Uses the same blank-to-"0.00" fallback as the total. The value is
                            // concatenated after the label, so a withdrawable of "3.20" reads as
                            // the label followed by 3.20.
                            val withdrawable = balanceData.value.withdrawable
                            Text(
                                text = "可提现金额(元)：" + (if (withdrawable.isBlank()) "0.00" else withdrawable),
                                color = Color(0xFF3D3D3D),
                                fontSize = 14.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // Both buttons here only pass navController on. They do not touch
                                // the MutableState click flags held by this class.
                                Button(
                                    onClick = { openWithdraw(navController) },
                                    modifier = Modifier.height(40.dp),
                                    shape = RoundedCornerShape(20.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF8F29))
                                ) {
                                    Text(text = "去提现")
                                }
                                Button(
                                    onClick = { openWithdrawRecords(navController) },
                                    modifier = Modifier.height(40.dp),
                                    shape = RoundedCornerShape(20.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF8F29))
                                ) {
                                    Text(text = "提现记录")
                                }
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        // weight(1f) gives this column the height left under the header, which
                        // lets the rules text below expand into it.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The whole full-width box is the tap target, not just the image. A
                            // tap passes the current mechanism and withdrawCondition holders to
                            // showInviteRules.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { showInviteRules(mechanism, withdrawCondition, context) },
                                contentAlignment = Alignment.Center
                            ) {
                                // The title Text below is centred on top of this 100dp image by
                                // the Box's contentAlignment.
                                Image(
                                    painter = painterResource(id = 2131231096),
                                    contentDescription = null,
                                    modifier = Modifier.size(100.dp),
                                    contentScale = ContentScale.FillHeight
                                )
                                Text(
                                    text = "邀请规则",
                                    color = Color(0xFF3D3D3D),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // Reading mechanism.value here makes the rules text recompose whenever
                            // the caller replaces it.
                            val rules = mechanism.value
                            // A blank mechanism falls back to six built-in HTML paragraphs. Any
                            // non-blank value, even a single tag, replaces all six.
                            HtmlText(
                                if (rules.isBlank()) {
                                    "<p>1. 点击「立即邀请」生成专属海报，分享给微信好友或朋友圈</p>\n<p>2. 好友通过海报注册并登录后，建立邀请关系</p>\n<p>3. 好友完成年度记账任务，并手动领取对应年度奖励后，才计入有效拉新</p>\n<p>4. 好友首次领取：你可获得一次性基础拉新奖励，并叠加一笔年度阶梯奖励</p>\n<p>5. 此后好友每多领取一个年度奖励，再额外叠加一笔阶梯奖励（单个好友有年限上限）</p>\n<p>6. 奖励入账任务中心余额，前往提现页按阶梯规则提现</p>"
                                } else rules,
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(horizontal = 24.dp, vertical = 8.dp)
                            )
                        }
                    }
                }
            } else {
                // Light-layout header card. It uses the theme's secondary colour instead of the
                // fixed colours of the other branch.
                ElevatedCard(
                    modifier = Modifier.padding(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondary),
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
                ) {
                    // Receives the state holders themselves, not their values, with isExpanded
                    // fixed to false here regardless of the expanded holder.
                    RequestUserWidget(inviteCount, balanceData, navController, isExpanded = false)
                }
                // weight(1f) plays the same role as the Box in the other branch: this card fills
                // the leftover height above the bottom bar.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
                ) {
                    InviteShareContent(context, mechanism, withdrawCondition)
                }
            }
            // Bottom action bar shared by both layouts. It sits outside the if/else, so it is
            // drawn after either branch.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = if (isDark) {
                            Color.White
                        } else {
                            Color.Blue
                        }
                    )
            ) {
                // SpaceBetween with 26dp side padding pushes the two buttons to opposite edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 26.dp, end = 26.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The click passes the Context and five MutableState holders to
                    // shareInvitePoster, in the order shown. Its parameter order must match that
                    // function's signature.
                    Button(
                        onClick = {
                            shareInvitePoster(
                                context,
                                onWithdrawClick,
                                expanded,
                                onRefreshClick,
                                onInviteClick,
                                onIntroClick
                            )
                        },
                        enabled = !expanded.value,
                        shape = if (isDark) RoundedCornerShape(20.dp) else RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isDark) {
                                Color(0xFFFF8F29)
                            } else {
                                MaterialTheme.colorScheme.primary
                            }
                        )
                    ) {
                        Text(
                            text = "立即邀请",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // Only receives navController. Unlike the invite button it has no enabled
                    // condition, so it stays active whatever the state of expanded.
                    Button(
                        onClick = { openRedPacket(navController) },
                        shape = RoundedCornerShape(if (isDark) 20.dp else 8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isDark) {
                                Color(0xFF92CD5E)
                            } else {
                                MaterialTheme.colorScheme.onBackground
                            }
                        )
                    ) {
                        Text(
                            text = "开一个红包",
                            fontWeight = FontWeight.ExtraBold,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }

    // Runs the composable body with the caller's composer and change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        (content as Function3<PaddingValues, Composer, Int, Unit>).invoke(innerPadding, composer, changed)
    }
}
