package app.ui.bill

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.local.LoginManager
import timber.log.Timber
import app.alvera.AlveRaTask
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        Timber.d("WebView调用: 跳转到拉新奖励页面")
        Handler(Looper.getMainLooper()).post {
            // A failed navigation is logged and swallowed, so a bad route never crashes the page.
            try {
                navController.navigate("userWoo")
            } catch (e: Exception) {
                Timber.d(e, "跳转到拉新奖励页面失败")
            }
        }
    }

    @JavascriptInterface
    fun navigateToHair() {
        Timber.d("WebView调用: 跳转到我的猴毛页面")
        Handler(Looper.getMainLooper()).post {
            // A failed navigation is logged and swallowed, so a bad route never crashes the page.
            try {
                navController.navigate("userHair")
            } catch (e: Exception) {
                Timber.d(e, "跳转到我的猴毛页面失败")
            }
        }
    }

    @JavascriptInterface
    fun navigateToAuto() {
        Timber.d("WebView调用: 跳转到自动记账页面")
        Handler(Looper.getMainLooper()).post {
            // A failed navigation is logged and swallowed, so a bad route never crashes the page.
            try {
                navController.navigate("eltaRioList")
            } catch (e: Exception) {
                Timber.d(e, "跳转到自动记账页面失败")
            }
        }
    }

    @JavascriptInterface
    fun shareImage() {
        Timber.d("WebView调用: 触发分享")
        Handler(Looper.getMainLooper()).post { onShareClick() }
    }

    @JavascriptInterface
    fun shareToWechat(redpacketCode: String) {
        Timber.d("WebView调用: shareToWechat - 小程序二维码分享, redpacketCode=$redpacketCode")
        // The page's code is passed through unchanged; only this call carries an argument.
        Handler(Looper.getMainLooper()).post { onQRCodeShare(redpacketCode) }
    }

    @JavascriptInterface
    fun tokenExpire() {
        Timber.d("WebView调用: tokenExpire - 退出登录")
        Handler(Looper.getMainLooper()).post {
            // Signs out on a fresh IO scope (server logout, stored token cleared, back to login);
            // errors inside the coroutine are caught there and reported on the main looper.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    AlveRaTask.logout(true, loginManager, context, "tokenExpire", navController)
                } catch (e: Exception) {
                    Timber.d(e, "退出登录调用失败")
                    Handler(Looper.getMainLooper()).post { showMessage(context, "退出登录失败") }
                }
            }
        }
    }
}
