package app.ui3

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.capture.showMessage
import app.share2.WeChatShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/** Top bar of the share page; the action opens the share sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareTopBar(isCartoon: Boolean, title: String, navController: NavController?, authorState: MutableState<Boolean>) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { navController?.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        actions = {
            IconButton(onClick = { authorState.value = true }) { Icon(Icons.Filled.Share, contentDescription = "分享") }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ),
    )
}

/** The shared page itself, in a WebView. */
@Composable
fun ShareWebContent(
    padding: PaddingValues,
    webUrl: String,
    inviteState: MutableState<String>,
    titleState: MutableState<String>,
    desc: MutableState<String>,
    authorState: MutableState<Boolean>,
) {
    AndroidView(
        factory = { ctx -> WebView(ctx).apply { webViewClient = WebViewClient(); settings.javaScriptEnabled = true } },
        modifier = Modifier.padding(padding).fillMaxSize(),
        update = { it.loadUrl(webUrl) },
    )
}

/**
 * The share sheet: the link ([inviteState]) with its title and description goes to a WeChat chat or to Moments
 * as a web page message (the source form of WebpageShareAction); what the SDK answers decides the message shown.
 */
@Composable
fun ShareSheetContent(
    authorState: MutableState<Boolean>,
    inviteState: MutableState<String>,
    titleState: MutableState<String>,
    desc: MutableState<String>,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("——分享到——")
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            for ((label, icon, scene) in listOf(Triple("微信好友", 2131231112, SendMessageToWX.Req.WXSceneSession), Triple("朋友圈", 2131231113, SendMessageToWX.Req.WXSceneTimeline))) {
                Column(
                    modifier = Modifier.clickable {
                        authorState.value = false
                        val page = WXWebpageObject()
                        page.webpageUrl = inviteState.value
                        val msg = WXMediaMessage(page)
                        msg.title = titleState.value
                        msg.description = desc.value
                        val req = SendMessageToWX.Req()
                        req.transaction = System.currentTimeMillis().toString() + "webpage"
                        req.message = msg
                        req.scene = scene
                        val api = WeChatShare.getWxApi()
                        if (api?.sendReq(req) != true) context.showMessage(if (api?.isWXAppInstalled == true) "分享失败" else "您还未安装微信客户端")
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
                    Text(label, fontSize = 13.sp)
                }
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}
