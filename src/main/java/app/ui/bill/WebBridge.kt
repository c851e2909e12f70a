package app.ui.bill

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.local.LoginManager
import timber.log.Timber as AppLogger
import tasks.BridgeTask

/**
 * Members are reached only from page script, so Kotlin sees no callers.
 */
@Suppress("unused")
class WebBridge(
    val navController: NavController,
    val context: Context,
    val loginManager: LoginManager,
    val onShareClick: () -> Unit,
    val onQRCodeShare: (String) -> Unit
) {
    /**
     * Calls arrive from JavaScript on a WebView background thread, so each method only logs and
     * posts its work to the main looper, where navigation is allowed.
     */
    @JavascriptInterface
    fun navigateToWoo() {
        AppLogger.d("WebView调用: 跳转到拉新奖励页面")
        Handler(Looper.getMainLooper()).post(LoadRecordsBlock(this, 0))
    }

    @JavascriptInterface
    fun navigateToHair() {
        AppLogger.d("WebView调用: 跳转到我的猴毛页面")
        Handler(Looper.getMainLooper()).post(LoadRecordsBlock(this, 2))
    }

    @JavascriptInterface
    fun navigateToAuto() {
        AppLogger.d("WebView调用: 跳转到自动记账页面")
        Handler(Looper.getMainLooper()).post(LoadRecordsBlock(this, 3))
    }

    @JavascriptInterface
    fun shareImage() {
        AppLogger.d("WebView调用: 触发分享")
        Handler(Looper.getMainLooper()).post(LoadRecordsBlock(this, 4))
    }

    @JavascriptInterface
    fun shareToWechat(redpacketCode: String) {
        AppLogger.d("WebView调用: shareToWechat - 小程序二维码分享, redpacketCode=$redpacketCode")
        // The page's code is passed through unchanged; only this call carries an argument.
        Handler(Looper.getMainLooper()).post(BridgeTask(1, redpacketCode, this))
    }

    @JavascriptInterface
    fun tokenExpire() {
        AppLogger.d("WebView调用: tokenExpire - 退出登录")
        Handler(Looper.getMainLooper()).post(LoadRecordsBlock(this, 1))
    }
}
