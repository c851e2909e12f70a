/*
 * Shows a message that reports whether saving to the album succeeded; saveType 0 means a picture,
 * and any other value means a QR code.
 */
package app.ui.bill

import android.content.Context
import app.capture.showMessage

internal suspend fun saveToAlbumCoroutine(
    saveType: Int, success: Boolean, context: Context) {
    when (saveType) {
            //保存图片
        0 -> {
            if (success) {
                showMessage(context, "图片已保存到相册")
            } else {
                showMessage(context, "保存图片失败")
            }
        }
        else -> {
            if (success) {
                showMessage(context, "二维码已保存到相册")
            } else {
                showMessage(context, "保存二维码失败")
            }
        }
    }
}
