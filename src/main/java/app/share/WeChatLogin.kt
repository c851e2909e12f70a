package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.capture.showMessage
import app.share2.WeChatShare
import app.ui.component.LoadingIndicator
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * Route "wechat", opened by the login screen's "微信登录" once the agreement is accepted: starts the
 * WeChat authorization and waits for its reply (WXEntryActivity). Without WeChat it says so and
 * goes back to the login screen.
 */
@Composable
fun WeChatLoginScreen(navigator: NavController, onLoginSuccess: () -> Unit) {
    val context = LocalContext.current
    val isLoggingIn = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Set before the request so the callbacks, which receive the loading state, can reset it
        // when the result arrives.
        isLoggingIn.value = true
        // The authorization reply reaches the callbacks stored on WeChatShare.
        WeChatShare.isBinding = true
        WeChatShare.navigator = navigator
        WeChatShare.onBindSuccess = {
            isLoggingIn.value = false
            onLoginSuccess()
        }
        WeChatShare.onBindError = { message ->
            isLoggingIn.value = false
            context.showMessage(message)
            navigator.popBackStack("wechat", inclusive = true)
        }
        // The request is sent only after the callbacks are stored, so the reply finds them in
        // place. The timestamp gives each request a distinct state value.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_" + System.currentTimeMillis()
        val api = WeChatShare.getWxApi()
        if (api?.sendReq(req) != true) {
            WeChatShare.onBindError?.invoke(if (api?.isWXAppInstalled == true) "微信授权失败" else "您还未安装微信客户端")
        }
    }
    if (isLoggingIn.value) {
        LoadingIndicator()
    }
}
