package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import app.ui3.loadInviteRules
import com.valnoto.monkeyai.data.remote.ChannelInfoData

/** The partner's withdraw page. */
fun onStatsFirstButtonClick(navigator: NavController) = navigator.navigate("channelWithdraw")

/** The partner's invited users. */
fun onStatsSecondButtonClick(navigator: NavController) = navigator.navigate("channelInviteList")

@Composable
fun StatsFirstButtonLabel() = Text("去提现")

@Composable
fun StatsSecondButtonLabel() = Text("邀请明细")

/** Opens the rules banner, loading the rules first when none are held. */
fun onRulesBannerClick(rules: MutableState<String>, showRules: MutableState<Boolean>, context: Context) =
    loadInviteRules(rules, showRules, context, true)

/** One row per paragraph of the rules HTML. */
fun LazyListScope.inviteRuleItems(rulesHtml: String) {
    val lines = rulesHtml.split("</p>")
        .map { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim() }
        .filter { it.isNotBlank() }
    items(lines) { line -> Text(line, color = Color(0xFF3D3D3D), fontSize = 13.sp, modifier = Modifier.padding(vertical = 4.dp)) }
}

/** Invited users and the partner's total reward, with the withdraw and invited-user buttons. */
@Composable
fun ChannelInfoCardContent(infoState: MutableState<ChannelInfoData>, navigator: NavController) {
    val info = infoState.value
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(info.channelName.ifBlank { "推广合伙人" }, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(info.totalInvitedUsers, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text("已邀请人数", fontSize = 13.sp)
            }
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(info.totalReward, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text("累计收益(元)", fontSize = 13.sp)
            }
        }
        Text("可提现金额(元)：${info.withdrawableAmount}", fontSize = 14.sp, modifier = Modifier.padding(vertical = 8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Button(onClick = { onStatsFirstButtonClick(navigator) }) { StatsFirstButtonLabel() }
            Button(onClick = { onStatsSecondButtonClick(navigator) }) { StatsSecondButtonLabel() }
        }
    }
}

/** The rules card: its title opens the full rules, below it the rule lines. */
@Composable
fun InviteRulesCardContent(context: Context, rulesHtml: String, rules: MutableState<String>, showRules: MutableState<Boolean>) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            "邀请规则",
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable { onRulesBannerClick(rules, showRules, context) }.padding(bottom = 8.dp),
        )
        LazyColumn { inviteRuleItems(rulesHtml) }
    }
}

/** "立即邀请" opens the poster sheet. */
fun onBottomFirstButtonClick(showPoster: MutableState<Boolean>) {
    showPoster.value = true
}

fun onBottomSecondButtonClick(navigator: NavController) = navigator.navigate("channelWithdraw")

@Composable
fun BottomFirstButtonLabel() = Text("立即邀请", fontSize = 14.sp, fontWeight = FontWeight.Bold)

@Composable
fun BottomSecondButtonLabel(isDark: Boolean) =
    Text("我的收益", fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, color = if (isDark) Color.White else Color.Unspecified)
