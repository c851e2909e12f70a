package app.share2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.navigation.NavController
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * The app's handle on the WeChat OpenSDK: the registered [IWXAPI], image sharing, and what an
 * authorization reply needs when it reaches `wxapi.WXEntryActivity` (which flow asked, the
 * navigator and the callbacks). Callers store those before they send a SendAuth request.
 */
object WeChatShare {
    /** The app id the app is registered under at WeChat's open platform. */
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    private var api: IWXAPI? = null

    /** true: the reply signs in (the login screen asks); false: it binds WeChat to the signed-in user. */
    var isBinding = false

    /** Where the login flow goes on (the bind-phone page when the WeChat account has no phone). */
    var navigator: NavController? = null

    var onBindSuccess: (() -> Unit)? = null

    /** Receives the message to show when the authorization or the request fails. */
    var onBindError: ((String) -> Unit)? = null

    /** Creates the SDK handle and registers the app id; the application does this at start. */
    fun register(context: Context) {
        api = WXAPIFactory.createWXAPI(context.applicationContext, WECHAT_APP_ID, true).also {
            it.registerApp(WECHAT_APP_ID)
        }
    }

    /** null until [register] ran. */
    fun getWxApi(): IWXAPI? = api

    /**
     * Sends the picture at [image] (a URL) to WeChat: scene 0 to a chat, any other value to
     * Moments. Throws when the picture cannot be loaded or WeChat takes nothing.
     */
    suspend fun shareImage(scene: Int, image: String) {
        val bitmap = withContext(Dispatchers.IO) {
            URL(image).openStream().use { BitmapFactory.decodeStream(it) }
        } ?: throw IllegalStateException("图片加载失败")
        val msg = WXMediaMessage(WXImageObject(bitmap))
        val thumb = Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.height / bitmap.width, true)
        msg.thumbData = ByteArrayOutputStream().also { thumb.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        val req = SendMessageToWX.Req()
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        req.scene = if (scene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        if (api?.sendReq(req) != true) {
            throw IllegalStateException(if (api?.isWXAppInstalled == true) "分享失败" else "您还未安装微信客户端")
        }
    }
}
