package app.ui3

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.ui2.loadChannelInfo
import app.ui2.InviteScreenContent
import app.ui2.InviteTopBar
import com.google.gson.JsonElement
import com.valnoto.monkeyai.data.remote.ChannelInfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Invite screen: channel invite content, the invite rules banner and the new-user reward sheet.
 */
@Composable
fun InviteContent(navController: NavController) {
    // Only the "cartoon" settings id counts as cartoon; every other theme id draws the plain skin.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val info = remember { mutableStateOf(ChannelInfoData()) }
    val showPoster = remember { mutableStateOf(false) }
    val showRules = remember { mutableStateOf(false) }
    // Read once on first composition. Later changes reach the screen only through writes to
    // rulesState.
    val rulesState = remember { mutableStateOf(Preferences(context).getStringPref("funDesc_17", "")) }

    // Fall back to the built-in rules when none are stored.
    var inviteRules = rulesState.value
    // Uses isBlank, so a stored value of only whitespace also falls back to the built-in rules.
    if (inviteRules.isBlank()) {
        inviteRules = """<p>1、点击"立即邀请"生成专属链接或二维码</p>
<p>2、分享至微信好友或朋友圈</p>
<p>3、好友通过链接或二维码注册</p>
<p>4、用户开通终身会员，渠道获得会员开通奖励（元）</p>
<p>5、用户邮箱记账满12个月，渠道获得额外奖励（元）</p>""".trimIndent()
    }

    LaunchedEffect(Unit) {
        // Passing false loads the rules without opening the banner. Keyed on Unit, so it runs once
        // each time the screen enters composition.
        loadInviteRules(rulesState, showRules, context, false)
        loadChannelInfo(info)
    }

    // Banner overlay for rules
    if (showRules.value) {
        MessageBanner(inviteRules, "邀请规则") { showRules.value = false }
    }

    Scaffold(
        topBar = { InviteTopBar(isCartoon, navController, context, rulesState, showRules) },
    ) { padding ->
        InviteScreenContent(isCartoon, info, navController, context, inviteRules, rulesState, showRules, showPoster)(padding)
    }

    EltaRioScreen(
        isActive = showPoster.value,
        cardInfo = "拉新奖励",
        onDismiss = { showPoster.value = false },
        buttonAction = { },
    )
}

/**
 * Shows the invite rules if they are already loaded; otherwise loads them in the background first.
 */
fun loadInviteRules(
    rules: MutableState<String>,
    showRules: MutableState<Boolean>,
    context: Context,
    show: Boolean,
) {
    // Any non-empty value, even whitespace, counts as loaded, so the store is not read again.
    if (rules.value.length > 0) {
        if (show) {
            showRules.value = true
        }
        return
    }
    // The store is read off the main thread. The show flag decides whether the banner opens once
    // the read finishes.
    CoroutineScope(Dispatchers.IO).launch {
        rules.value = Preferences(context).getStringPref("funDesc_17", "")
        if (show) {
            showRules.value = true
        }
    }
}

/**
 * Null and JSON null give "". A primitive gives its raw text without quotes, and an object or
 * array gives its JSON text. A failure gives "". The result is trimmed, so a string primitive " 5
 * " gives "5".
 */
fun jsonElementToString(el: JsonElement?): String {
    if (el == null || el.isJsonNull) return ""
    return runCatching {
        if (el.isJsonPrimitive) el.asString else el.toString()
    }.getOrDefault("").trim()
}
