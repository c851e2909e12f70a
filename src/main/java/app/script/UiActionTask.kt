/*
 * Runs one UI action chosen by kind: 0 hides and resets the overlay, 1 and 2 initialize the SDK, 3
 * to 6 show fixed errors, 7 forwards a deep link, and others show a network error.
 */
package app.script

import android.content.Context
import app.capture.RedPacketInviteManager
import app.capture.showMessage
import app.sdk.SdkInitializer

/**
 * UI 操作任务
 */
internal class UiActionTask(
    private val kind: Int,
    private val context: Context
) {
    fun run() {
        when (kind) {
            0 -> {
                ScriptOverlayController.hideFloatingWindow(context)
                ScriptOverlayController.reset()
            }
            1 -> SdkInitializer.initialize(context)
            2 -> SdkInitializer.initialize(context)
            3 -> showMessage(context, "二维码解码失败")
            4 -> showMessage(context, "获取二维码失败")
            5 -> showMessage(context, "图片解码失败")
            6 -> showMessage(context, "获取分享图片失败")
            7 -> {
                // A non-Activity context passes null to handleDeepLink.
                val activity = context as? android.app.Activity
                RedPacketInviteManager.handleDeepLink(activity?.intent?.data?.toString())
            }
            else -> showMessage(context, "网络错误，请稍后重试")
        }
    }
}
