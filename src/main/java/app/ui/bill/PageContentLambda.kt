package app.ui.bill

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation.NavController
import app.capture.showMessage
import app.share.WebViewDisposable
import app.share.WebViewLifecycleObserver
import app.share.WebViewUrlLoader
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.valnoto.monkeyai.data.local.LoginManager
import kotlinx.coroutines.CoroutineScope

// Entry point for the WebView page
/**
 * The activity H5 page (the body of PosterShareScreen): a WebView with the "Android" bridge. The page's share
 * call opens the poster sheet (show), its WeChat share loads the mini-program code into the share sheet.
 */
@Composable
fun PageContentLambda(activityUrl: String, lifecycleOwner: LifecycleOwner, context: Context, mainNav: NavController,
    loginManager: LoginManager, show: MutableState<Boolean>, scope: CoroutineScope, showShareSheet: MutableState<Boolean>,
    isShareSaving: MutableState<Boolean>, sharePath: MutableState<String>, shareBitmap: MutableState<Bitmap?>,
    paddingValues: PaddingValues = PaddingValues(0.dp)) {
    val siteUrl = rememberUpdatedState(activityUrl)
    // Create WebView instance
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            webViewClient = object : WebViewClient() {
                // Pages outside the activity site open in the system browser, away from the bridge
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (!request.isForMainFrame) return false
                    val target = request.url
                    if (target.host != null && target.host == Uri.parse(siteUrl.value).host) return false
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    return true
                }
            }
            webChromeClient = WebChromeClient()
            addJavascriptInterface(
                WebBridge(
                    mainNav,
                    context,
                    loginManager,
                    { show.value = true },
                    { redpacketCode ->
                        showShareSheet.value = true
                        scope.launch { loadWechatQRCode(redpacketCode, isShareSaving, shareBitmap, sharePath, context) }
                    }
                ),
                "Android"
            )
        }
    }

    // Runs again whenever the URL changes
    LaunchedEffect(activityUrl) {
        WebViewUrlLoader(webView, activityUrl).run()
    }

    // Bound to the lifecycle owner and the WebView
    DisposableEffect(lifecycleOwner, webView) {
        val observer = WebViewLifecycleObserver(webView, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        WebViewDisposable(lifecycleOwner, observer, webView)
    }

    // Render WebView using AndroidView
    androidx.compose.ui.viewinterop.AndroidView(
        factory = { webView },
        modifier = Modifier.fillMaxSize().padding(paddingValues)
    )
}

/**
 * Loads the mini-program code of a red-packet card (user/getWechatAppletQRCode, a Base64 image) into the
 * share sheet's bitmap and path; isSaving is set while it loads.
 */
private suspend fun loadWechatQRCode(
    redpacketCode: String,
    isSaving: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>,
    pathState: MutableState<String>,
    context: Context,
) {
    isSaving.value = true
    try {
        val response = withContext(Dispatchers.IO) { RetrofitManger.userApi.getWechatAppletQRCode(redpacketCode) }
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 0) {
            val base64 = body.data
            pathState.value = base64
            val clean = if (base64.contains(",")) base64.substring(base64.indexOf(",") + 1) else base64
            val bytes = Base64.decode(clean, Base64.DEFAULT)
            bitmapState.value = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            showMessage(context, body?.message?.ifBlank { null } ?: "小程序码获取失败")
        }
    } catch (e: Exception) {
        Timber.e(e, "加载小程序码失败")
        showMessage(context, "小程序码获取失败")
    } finally {
        isSaving.value = false
    }
}
