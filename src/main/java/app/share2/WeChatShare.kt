package app.share2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.net.URL
import timber.log.Timber

/**
 * The WeChat OpenSDK entry: the registered API and image sharing to a chat (scene 0) or to Moments (scene 1).
 * Whether a share goes out is the SDK's answer (false without the WeChat app).
 */
object WeChatShare {
    /** WeChat open-platform app id of this app (a placeholder, like the other keys in the tree). */
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    var api: IWXAPI? = null

    val wxApi: IWXAPI? get() = api

    /** The API, created and registered on first use with [context]; null before any context was given. */
    fun getWxApi(context: Context? = null): IWXAPI? {
        if (api == null && context != null) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true).also { it.registerApp(APP_ID) }
        }
        return api
    }

    /**
     * Shares an image given as a URL or as Base64 PNG/JPEG data; [scene] 0 = a chat, 1 = Moments.
     * Returns what the SDK answered; throws when the image cannot be read.
     */
    fun shareImage(scene: Int, image: String): Boolean {
        val bytes = if (image.startsWith("http://") || image.startsWith("https://")) {
            URL(image).openStream().use { it.readBytes() }
        } else {
            Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: error("图片无法解析")
        val msg = WXMediaMessage(WXImageObject(bitmap))
        msg.thumbData = thumb(bitmap)
        val req = SendMessageToWX.Req()
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        val sent = api?.sendReq(req) ?: false
        Timber.i("WeChatShare.shareImage scene=$scene sent=$sent")
        return sent
    }

    /** A 150 px wide JPEG thumbnail (the SDK limits thumbnails to 64 KB). */
    private fun thumb(bitmap: Bitmap): ByteArray {
        val w = 150
        val h = (bitmap.height * w / bitmap.width.coerceAtLeast(1)).coerceAtLeast(1)
        val out = ByteArrayOutputStream()
        Bitmap.createScaledBitmap(bitmap, w, h, true).compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }
}
