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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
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
import app.capture.showMessage
import app.share.ui.loadFunDesc
import app.share2.WeChatShare
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RedPacketShareDrawRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.redPacketFailureMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The built-in invite rules, shown while the configured ones ("funDesc_18") are blank. */
internal const val DEFAULT_INVITE_RULES =
    "<p>1. 点击「立即邀请」生成专属海报，分享给微信好友或朋友圈</p>\n<p>2. 好友通过海报注册并登录后，建立邀请关系</p>\n<p>3. 好友完成年度记账任务，并手动领取对应年度奖励后，才计入有效拉新</p>\n<p>4. 好友首次领取：你可获得一次性基础拉新奖励，并叠加一笔年度阶梯奖励</p>\n<p>5. 此后好友每多领取一个年度奖励，再额外叠加一笔阶梯奖励（单个好友有年限上限）</p>\n<p>6. 奖励入账任务中心余额，前往提现页按阶梯规则提现</p>"

/** Top bar of the invite pages: back, title and the rules action. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteTopBar(
    isCartoon: Boolean,
    navController: NavController,
    context: Context,
    rulesQaHtml: MutableState<String>,
    showRules: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Text("邀请好友") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = { TextButton(onClick = { showRules.value = true }) { Text("规则") } },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ),
    )
}

@Composable
private fun InviteStatItem(value: String, label: String, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = Color(0xFFEB803E), fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(label, color = Color(0xFF828282), fontSize = 14.sp)
    }
}

/** Invited friends, total and withdrawable reward, with the withdraw and record buttons. */
@Composable
private fun RequestUserWidget(
    inviteCount: MutableState<String>,
    balanceData: MutableState<RedPacketBalanceData>,
    navController: NavController,
    isExpanded: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier.fillMaxWidth().clickable { navController.navigate("redPacketInviteList") }) {
            InviteStatItem(inviteCount.value, "已邀请人数", Modifier.weight(1f))
            val totalReward = balanceData.value.totalReward
            InviteStatItem(if (totalReward.isBlank()) "0.00" else totalReward, "累计收益(元)", Modifier.weight(1f))
        }
        Spacer(Modifier.height(12.dp))
        val withdrawable = balanceData.value.withdrawable
        Text("可提现金额(元)：" + (if (withdrawable.isBlank()) "0.00" else withdrawable), fontSize = 14.sp)
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Button(onClick = { openWithdraw(navController) }, shape = RoundedCornerShape(20.dp)) { Text("去提现") }
            Button(onClick = { openWithdrawRecords(navController) }, shape = RoundedCornerShape(20.dp)) { Text("提现记录") }
        }
    }
}

fun openWithdraw(navController: NavController) = navController.navigate("redPacketWithdraw")

fun openWithdrawRecords(navController: NavController) = navController.navigate("redPacketCenter/2")

/** Opens the red-packet centre, where the user's own year red packets are drawn. */
fun openRedPacket(navController: NavController) = navController.navigate("redPacketCenter")

/** Shows the rules, loading the configured ones first while none are held. */
fun showInviteRules(mechanism: MutableState<String>, withdrawCondition: MutableState<Boolean>, context: Context) {
    if (mechanism.value.isNotBlank()) {
        withdrawCondition.value = true
        return
    }
    CoroutineScope(Dispatchers.Main).launch {
        mechanism.value = loadFunDesc(context, 18)
        withdrawCondition.value = true
    }
}

/** Same as [showInviteRules], called with the rules card's states. */
fun openInviteRules(contentState: MutableState<*>, secondaryState: MutableState<*>, context: Context) {
    showInviteRules(contentState as MutableState<String>, secondaryState as MutableState<Boolean>, context)
}

/**
 * Draws a share token for the chosen channel (1 = WeChat friends, 2 = Moments), fetches the poster that carries it
 * and hands the poster to WeChat; [loading] is true meanwhile.
 */
fun shareInvite(secondaryState: MutableState<*>, contentState: MutableState<*>, context: Context, moments: Boolean) {
    val loading = contentState as MutableState<Boolean>
    loading.value = true
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val api = RetrofitManger.userApi
            val draw = withContext(Dispatchers.IO) { api.shareDrawRedPacket(RedPacketShareDrawRequest(if (moments) 2 else 1)) }
            val token = draw.body()?.takeIf { isRedPacketApiSuccess(it.code) }?.data?.shareToken
            if (token.isNullOrBlank()) {
                context.showMessage(redPacketFailureMessage(draw, "分享失败，请稍后重试"))
                return@launch
            }
            val poster = withContext(Dispatchers.IO) { api.getRedPacketPoster(token) }.body()?.data
            if (poster == null || poster.image.isBlank()) {
                context.showMessage("加载海报失败")
                return@launch
            }
            WeChatShare.shareImage(if (moments) 1 else 0, app.ui3.posterFileUrl(context, poster.image))
            (secondaryState as MutableState<Any?>).value = false
        } catch (e: Exception) {
            Timber.d(e, "shareInvite error")
            context.showMessage(e.message ?: "分享失败")
        } finally {
            loading.value = false
        }
    }
}

/** Opens the invite share sheet (the poster targets are in [InviteShareContent]). */
fun shareInvitePoster(
    context: Context,
    loading: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    isSharing: MutableState<Boolean>,
    showShareSheet: MutableState<Boolean>,
    posterCommitted: MutableState<Boolean>,
) {
    showShareSheet.value = true
}

/**
 * Source form of the compiled InviteScreenContent2.kt: the red-packet invite page body. Cartoon skins get the
 * image layout, others the card layout; both end with the invite and open-a-red-packet buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedPacketInviteContent(
    innerPadding: PaddingValues,
    isDark: Boolean,
    inviteCount: MutableState<String>,
    balanceData: MutableState<RedPacketBalanceData>,
    navController: NavController,
    context: Context,
    mechanism: MutableState<String>,
    withdrawCondition: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    isSharing: MutableState<Boolean>,
    showShareSheet: MutableState<Boolean>,
    posterCommitted: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(innerPadding).fillMaxSize()
            .background(if (isDark) Color(0xFFFEFAE9) else Color(0xFFF5F5F5))
    ) {
        if (isDark) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f).padding(1.dp)) {
                Image(painterResource(2131231003), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
                Column(modifier = Modifier.fillMaxSize().padding(18.dp)) {
                    RequestUserWidget(inviteCount, balanceData, navController, isExpanded = false)
                    Column(modifier = Modifier.fillMaxWidth().weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(
                            modifier = Modifier.fillMaxWidth().clickable { showInviteRules(mechanism, withdrawCondition, context) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(painterResource(2131231096), contentDescription = null, modifier = Modifier.size(100.dp), contentScale = ContentScale.FillHeight)
                            Text("邀请规则", color = Color(0xFF3D3D3D), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                        }
                        Spacer(Modifier.height(8.dp))
                        HtmlWebView(
                            mechanism.value.ifBlank { DEFAULT_INVITE_RULES },
                            Modifier.fillMaxWidth().weight(1f).padding(horizontal = 24.dp, vertical = 8.dp),
                        )
                    }
                }
            }
        } else {
            ElevatedCard(
                modifier = Modifier.padding(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondary),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
            ) {
                RequestUserWidget(inviteCount, balanceData, navController, isExpanded = false)
            }
            Card(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
            ) {
                InviteShareContent(0, context, mechanism, withdrawCondition).invoke(this)
            }
        }
        Box(modifier = Modifier.fillMaxWidth().background(if (isDark) Color.White else Color.Blue)) {
            Row(modifier = Modifier.fillMaxWidth().padding(start = 26.dp, end = 26.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Button(
                    onClick = { shareInvitePoster(context, loading, expanded, isSharing, showShareSheet, posterCommitted) },
                    enabled = !expanded.value,
                    shape = RoundedCornerShape(if (isDark) 20.dp else 8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = if (isDark) Color(0xFFFF8F29) else MaterialTheme.colorScheme.primary),
                ) { Text("立即邀请", fontSize = 14.sp, fontWeight = FontWeight.Bold) }
                Button(
                    onClick = { openRedPacket(navController) },
                    shape = RoundedCornerShape(if (isDark) 20.dp else 8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = if (isDark) Color(0xFF92CD5E) else MaterialTheme.colorScheme.onBackground),
                ) { Text("开一个红包", fontWeight = FontWeight.ExtraBold, fontSize = 14.sp) }
            }
        }
    }
    // The share sheet: the two WeChat targets, or a spinner while a share is being prepared.
    if (showShareSheet.value) {
        ModalBottomSheet(onDismissRequest = { showShareSheet.value = false }) {
            InviteShareContent(1, context, isSharing, showShareSheet).invoke(this)
        }
    }
}
