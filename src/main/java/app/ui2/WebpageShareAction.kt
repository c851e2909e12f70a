/*
 * Shares a webpage link along a path chosen by scene. Scene 0 clears the loading flag and starts
 * two background tasks on separate IO scopes, one given the url and title states and one given the
 * description state. Any other scene clears the flag and sends the current url, title and
 * description as a webpage message through the WeChat SDK, to a chat for scene 1 and to the
 * timeline otherwise.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.chat.ui.SpecialEffectsUtils
import app.components.ShareDescriptionTask
import app.share2.WeChatShare
import app.ui3.InviteShareDialog
import app.ui3.async
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class WebpageShareAction(
    private val loadingState: MutableState<Boolean>,
    private val urlState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val scene: Int,
) : () -> Unit {
    override fun invoke() {
        when (scene) {
            0 -> {
                loadingState.value = false
                // Each task runs in its own IO scope
                async(CoroutineScope(Dispatchers.IO), null, ShareLinkTask(urlState, titleState, null, 5), 3)
                async(CoroutineScope(Dispatchers.IO), null, ShareDescriptionTask(16, descriptionState, null), 3)
            }
            1 -> {
                InviteShareDialog.setBooleanState(loadingState, false)
                // 发送消息到微信
                val url = urlState.value
                val title = titleState.value
                val description = descriptionState.value
                val textObj = WXWebpageObject()
                textObj.webpageUrl = url
                val msg = WXMediaMessage(textObj)
                msg.title = title
                msg.description = description
                val req = SendMessageToWX.Req()
                // Built from the current time in milliseconds and the webpage label, so each
                // request gets its own identifier unless two are sent within the same millisecond.
                req.transaction = SpecialEffectsUtils.concatLongAndString(
                    number = System.currentTimeMillis(),
                    string = "webpage"
                )
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession // 会话好友
                val wxApi = WeChatShare.wxApi
                // When wxApi is null the request is dropped without any error or callback, after
                // the loading flag has already been cleared.
                wxApi?.sendReq(req)
            }
            else -> {
                InviteShareDialog.setBooleanState(loadingState, false)
                // 发送消息到微信朋友圈
                val url = urlState.value
                val title = titleState.value
                val description = descriptionState.value
                val textObj = WXWebpageObject()
                textObj.webpageUrl = url
                val msg = WXMediaMessage(textObj)
                msg.title = title
                msg.description = description
                val req = SendMessageToWX.Req()
                req.transaction = SpecialEffectsUtils.concatLongAndString(
                    number = System.currentTimeMillis(),
                    string = "webpage"
                )
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline // 朋友圈
                val wxApi = WeChatShare.wxApi
                wxApi?.sendReq(req)
            }
        }
    }
}
