/*
 * Hosts a web page in a Compose screen. A single remembered WebView is configured once, shown
 * through AndroidView, and loaded with either the last saved http URL or a fresh URL carrying the
 * user's token. Page-start and URL-rewrite callbacks drive a spinner, a red URL caption and the
 * saved URL. A JS bridge listener triggers a one-time session teardown that blanks the page, wipes
 * web storage and logs out on the IO dispatcher. The helper functions below hold the loading,
 * saving, rewriting and teardown steps.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.alvera.AlveRaTask
import app.alvera.AlveRaWebViewClient
import app.alvera.LoadUrlRunnable
import app.capture.showMessage
import android.net.Uri
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.alvera.SessionState
import app.alvera.WebViewCallbacks
import app.capture.WebViewUtils
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.ui.pk.AlveRaJsBridge
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * PK WEB 商城页面
 * - WebView 由 Compose 持有并通过 AndroidView 展示
 * - JS 桥 "MonkeyApp" 回调触发会话清理
 */
@Composable
fun AlveRaScreen(navController: NavController) {
    val context            = LocalContext.current
    val lifecycleOwner     = LocalLifecycleOwner.current
    val loginManager       = remember { LoginManager(context) }
    val sessionState       = remember { SessionState() }
    // Shared with clearWealthSession, where compareAndSet lets only the first bridge action tear
    // the session down.
    val sessionCleared     = remember { AtomicBoolean(false) }
    val resumeLoading      = remember { AtomicBoolean(false) }
    val bridge             = remember { AlveRaJsBridge() }
    val callbacks          = remember { WebViewCallbacks() }
    // Kept as a MutableState, not only a delegate, so loadWealthPage can set the same flag that
    // the spinner reads.
    val loadingState       = remember { mutableStateOf(true) }
    var showLoading        by loadingState
    var pageUrl            by remember { mutableStateOf<String?>(null) }

    // Remembered so the same WebView, with its settings, client and bridge, survives
    // recomposition; only the DisposableEffect below destroys it.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.WHITE)
            WebViewUtils.configureWebView(this, enableGeolocation = false)
            // LOAD_NO_CACHE makes loads go to the network instead of the HTTP cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            setLayerType(View.LAYER_TYPE_NONE, null)
            webViewClient = AlveRaWebViewClient(context, callbacks, 0)
            // Exposes bridge to page JavaScript under this name; its listener is set below.
            addJavascriptInterface(bridge, "MonkeyApp")
        }
    }

    // Reassigned on each recomposition so the lambdas write the current state. This one hides the
    // spinner, stores the URL when it starts with http and returns the possibly redirected URL.
    callbacks.rewriteUrl      = { url ->
        showLoading = false
        saveLastUrl(navController, url)
        rewriteExchangeUrl(url)
    }
    // Shows the spinner again and records the URL for the caption.
    callbacks.onPageStartHook = { url ->
        showLoading = true
        pageUrl = url
    }

    // Any action string from the page ends the session; the action becomes the logout reason and
    // fromClickEntry is passed as true.
    bridge.setListener { action ->
        clearWealthSession(sessionCleared, webView, loginManager, context, navController, action, true)
    }

    // Keyed on Unit, so the initial load runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        logWealth("screen", "start")
        loadWealthPage(context, navController, sessionState, webView, loadingState)
    }

    DisposableEffect(lifecycleOwner, webView) {
        onDispose { webView.destroy() }
    }

    BackHandler {
        // Web history is walked back first; only when there is none does Back leave the screen.
        if (webView.canGoBack()) webView.goBack() else navController.popBackStack()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())

        if (!pageUrl.isNullOrBlank()) {
            // Only the part before '?' is shown, so the token parameter does not appear.
            Text(
                text = pageUrl?.substringBefore('?') ?: "",
                modifier = Modifier.align(Alignment.TopCenter).padding(12.dp),
                color = ComposeColor(0xFFE53935),
                fontSize = 12.sp,
            )
        }

        if (showLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/** 只执行一次：停止加载、清空 Web 存储，然后在 IO 线程继续处理 */
fun clearWealthSession(
    sessionCleared: AtomicBoolean,
    webView: WebView,
    loginManager: LoginManager,
    context: Context,
    navController: NavController,
    reason: String,
    fromClickEntry: Boolean,
) {
    // compareAndSet flips false to true atomically, so a repeated or concurrent call returns here
    // and the teardown and logout run at most once per flag.
    if (!sessionCleared.compareAndSet(false, true)) return
    webView.stopLoading()
    // Navigating to about:blank unloads the current page before its web storage is deleted.
    webView.loadUrl("about:blank")
    WebStorage.getInstance().deleteAllData()
    // The scope is created here and not tied to the composable, so leaving composition does not
    // cancel the logout.
    CoroutineScope(Dispatchers.IO).launch { AlveRaTask.logout(fromClickEntry, loginManager, context, reason, navController) }
}

fun logWealth(tag: String, msg: String) {
    Log.i("AlveRaH5", "$tag $msg")
}

/** 把最近一次的 http 地址记到当前返回栈条目的 savedStateHandle */
fun saveLastUrl(navController: NavController, uri: String?) {
    // Null, blank and non-http values are ignored, and the http prefix also admits https.
    // loadWealthPage reads the value back under the same key.
    if (uri.isNullOrBlank() || !uri.startsWith("http")) return
    navController.currentBackStackEntry?.savedStateHandle?.set("pk_last_url", uri)
}

/***
 * 兑换码跳转重定向
 * 命中的 hash 路由页面重定向到 #/pages/pk/exchange
 */
fun rewriteExchangeUrl(url: String?): String? {
    if (url.isNullOrBlank() || !url.startsWith("http")) return url
    // Only the hash route between '#' and '?' is checked. A URL without '#' yields the whole
    // address before '?', which starts with http and never matches.
    val path = url.substringAfter('#').substringBefore('?')
    // email-import 页面中包含 detail 的路径不重定向
    val matched = (path.startsWith("/pages/email-import/email-import") && !path.contains("detail")) ||
        path == "/pages/redpacket/invite" ||
        path.startsWith("/pages/redpacket/invite/")
    return if (matched) url.substringBefore('#') + "#/pages/pk/exchange" else url
}

/**
 * Opens the PK page with the user's token, at the last visited page when one was saved. Without a token
 * the user is sent to login.
 */
fun loadWealthPage(
    context: Context,
    navController: NavController,
    state: SessionState,
    webView: WebView,
    loading: MutableState<Boolean>,
) {
    val token = RetrofitManger.token
    // An empty or whitespace-only token counts as logged out, so the page is not loaded.
    if (token.isBlank()) {
        Log.w("AlveRaH5", "token 为空，未打开财富分")
        showMessage(context, "请先登录")
        navController.navigate("login") { popUpTo(0) { inclusive = true } }
    } else {
        state.token = token
        // Uri.encode keeps & or # in the token from breaking the query.
        val lastUrl = navController.currentBackStackEntry?.savedStateHandle?.get<String>("pk_last_url")
            ?.takeIf { it.startsWith("http") }
            ?: ((System.getProperty("monkeyai.host")?.let { "$it/h5/wealth/" } ?: "https://wealth.example/") +
                "?token=" + Uri.encode(token) + "#/pages/pk/home")
        // Cutting at '?' keeps the token query out of the log.
        logWealth("loadUrl", lastUrl.substringBefore('?'))
        // Sets the shared flag that drives the screen's spinner.
        loading.value = true
        // The cache is cleared first; post queues the load on the WebView's UI thread.
        webView.clearCache(true)
        webView.post(LoadUrlRunnable(webView, lastUrl, 1))
    }
}
