/*
 * Builds the invite red-packet screen: on first composition it loads the red-packet balance,
 * clears the loading flag, prefetches an invite link through a share-token request, and refreshes
 * the rules HTML from the remote help text keyed 18. Screen state lives in remembered MutableState
 * holders, which are passed to the top bar and content so they can change them. The rules dialog,
 * the poster dialog and the invite-link prefetch all react to these holders. The link is built
 * only after a non-blank token arrives, and the prefetch only writes the URL; it opens no dialog.
 */
package app.ui2

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.ui3.FeatureIntroDialogs
import app.ui3.showPosterDialog
import app.share.ui.loadFunDesc
import com.valnoto.monkeyai.data.remote.RedPacketShareDrawRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.google.gson.JsonElement
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renders a static HTML string in a WebView with JavaScript off; update reloads the markup
 * whenever AndroidView runs it, using a null base URL.
 */
@Composable
fun HtmlWebView(html: String, modifier: Modifier) {
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                settings.javaScriptEnabled = false
                settings.domStorageEnabled = true
                // A plain WebViewClient makes the WebView load navigations itself instead of
                // handing them to another app.
                webViewClient = WebViewClient()
            }
        },
        modifier = modifier,
        update = { webView ->
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    )
}

@Composable
fun TitleWithSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            color = Color(0xFFEB803E),
            fontSize = 24.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = subtitle,
            color = Color(0xFF828282),
            fontSize = 14.sp
        )
    }
}

@Composable
fun InviteRedPacketScreen(navController: NavController) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val balanceData = remember { mutableStateOf(RedPacketBalanceData()) }
    val totalInvite = remember { mutableStateOf("0") }
    val loading = remember { mutableStateOf(true) }
    val inviteUrl = remember { mutableStateOf("") }
    val posterCommitted = remember { mutableStateOf(false) }
    val nickname = remember { mutableStateOf("") }
    val notifyExpanded = remember { mutableStateOf(false) }
    val showRules = remember { mutableStateOf(false) }
    // Starts from the cached rules HTML, so the dialog has content before the network call
    // returns.
    val rulesQaHtml = remember { mutableStateOf(Preferences(context).getStringPref("funDesc_18", "")) }
    LaunchedEffect(Unit) {
        // A null body throws through !! and is swallowed, which keeps the default balance; only
        // CancellationException is rethrown so the effect still cancels normally.
        runCatching { RetrofitManger.userApi.getRedPacketBalance().body()!!.data }.onSuccess { data ->
            balanceData.value = data
        }.onFailure { if (it is CancellationException) throw it }
        // Cleared after the balance attempt, whether it succeeded or failed.
        loading.value = false
        // With notifyIfReady false this only prefetches the link; showRules is never set from
        // here.
        checkInviteAndNotify(inviteUrl, showRules, context, false)
        // A blank remote result keeps the cached text.
        runCatching { loadFunDesc(context, 18) }.onSuccess { data ->
            if (data.isNotBlank()) rulesQaHtml.value = data
        }
    }
    if (showRules.value) {
        // The built-in rules text is used only when both the cached and remote HTML are blank.
        val content = rulesQaHtml.value.ifBlank {
            """
            <p>1. 点击「立即邀请」生成专属海报，分享给微信好友或朋友圈</p>
            <p>2. 好友通过海报注册并登录后，建立邀请关系</p>
            <p>3. 好友完成年度记账任务，并手动领取对应年度奖励后，才计入有效拉新</p>
            <p>4. 好友首次领取：你可获得一次性基础拉新奖励，并叠加一笔年度阶梯奖励</p>
            <p>5. 此后好友每多领取一个年度奖励，再额外叠加一笔阶梯奖励（单个好友有年限上限）</p>
            <p>6. 奖励入账任务中心余额，前往提现页按阶梯规则提现</p>
            """.trimIndent()
        }
        FeatureIntroDialogs.showFeatureIntro(
            content = content,
            title = "邀请规则",
            onDismiss = { showRules.value = false }
        )
    }
    // onSelect stores the chosen value in nickname, which feeds back in as the dialog subtitle.
    showPosterDialog(
        visible = posterCommitted.value,
        title = "普通拉新",
        subtitle = nickname.value,
        onDismiss = { posterCommitted.value = false },
        onSelect = { nickname.value = it }
    )
    Scaffold(
        topBar = {
            InviteTopBar(
                isCartoon = isCartoon,
                navController = navController,
                context = context,
                rulesQaHtml = rulesQaHtml,
                showRules = showRules
            )
        }
    ) { padding ->
        RedPacketInviteContent(
            padding,
            isCartoon,
            totalInvite,
            balanceData,
            navController,
            context,
            rulesQaHtml,
            showRules,
            notifyExpanded,
            loading,
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            posterCommitted
        )
    }
}

/**
 * 邀请链接已存在时按需直接弹窗；否则在后台拉取。
 */
fun checkInviteAndNotify(
    inviteUrl: MutableState<String>,
    showDialog: MutableState<Boolean>,
    context: Context,
    notifyIfReady: Boolean
) {
    // Once a URL exists, a later call with notifyIfReady true just opens the dialog with no
    // request.
    if (inviteUrl.value.isNotEmpty()) {
        if (notifyIfReady) showDialog.value = true
        return
    }
    // The scope has no parent, so leaving the screen does not cancel it, and the state writes
    // below happen from this background coroutine.
    CoroutineScope(Dispatchers.IO).launch {
        // Any failure, including a null body, ends the coroutine; the toast is shown only when
        // notifyIfReady is true and is posted on Main.
        val api = runCatching { RetrofitManger.userApi.shareDrawRedPacket(RedPacketShareDrawRequest(1)).body()!!.data }.getOrElse { e ->
            if (notifyIfReady) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, e.localizedMessage ?: "接口请求失败", Toast.LENGTH_SHORT).show()
                }
            }
            return@launch
        }
        val code = api.shareToken
        // A blank token leaves inviteUrl empty, so the next call requests again.
        if (code.isNullOrBlank()) {
            return@launch
        }
        // Passing a blank base selects the built-in base, giving base?shareToken=code.
        inviteUrl.value = buildInviteUrl("", code)
        if (notifyIfReady) {
            showDialog.value = true
        }
    }
}


/**
 * Null or JsonNull gives ""; primitives use their string value, arrays and objects their JSON
 * text, trimmed, so a primitive " 12 " becomes "12".
 */
internal fun jsonToString(el: JsonElement?): String {
    if (el == null || el.isJsonNull) return ""
    return runCatching {
        if (el.isJsonPrimitive) el.asString else el.toString()
    }.getOrDefault("").trim()
}

fun buildInviteUrl(inviteUrl: String, shareToken: String): String {
    val base = inviteUrl.ifBlank { "https://invite.example/invite/share/" }
    // A base already holding a query, such as ".../share/?a=1", gets "&shareToken=abc"; otherwise
    // "?" is used.
    val sep = if (base.contains("?")) "&" else "?"
    return base + sep + "shareToken=" + shareToken
}
