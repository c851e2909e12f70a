/*
 * Suspend function object that picks a failure message by kind and shows it with the stored
 * context.
 */
package app.share

import android.content.Context
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope

class ShareErrorToast(private val context: Context, private val error: Exception, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kinds 2, 3, 4 and 7 get specific texts; any other kind gets the generic one. A missing
        // error.message appears as null.
        val s = when (kind) {
            2 -> "加载二维码失败: ${error.message}"
            3 -> "加载分享图片失败: ${error.message}"
            4 -> "保存图片失败: ${error.message}"
            7 -> "保存二维码失败: ${error.message}"
            else -> "分享失败: ${error.message}"
        }
        showMessage(context, s)
    }
}
