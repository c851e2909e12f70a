/*
 * Runs one social share as a suspend lambda: it shares an image through WeChatShare using
 * shareKind and the current text, then switches to the main thread to run ShareSuccessCoroutine.
 * Any Exception is logged with a message chosen by shareKind and then reported on the main thread
 * through ErrorReporter with the same context and kind.
 */
package app.share

import android.content.Context
import app.compose.runtime.MutableState2
import app.logging.AppLogger
import app.share2.WeChatShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareToSocialCoroutine(
    private val textState: MutableState2<String>,
    private val onDone: () -> Unit,
    private val context: Context,
    private val shareKind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            WeChatShare.shareImage(shareKind, textState.value)
            // The success step is inside the try, so an exception it throws is also handled by the
            // catch below as a share failure.
            withContext(
                Dispatchers.Main,
                ShareSuccessCoroutine(
                    this@ShareToSocialCoroutine.onDone,
                    null,
                    this@ShareToSocialCoroutine.shareKind,
                ),
            )
        } catch (exception: Exception) {
            // shareKind 0 picks one log message and every other value picks the other; both paths
            // then report the error the same way.
            if (shareKind == 0) {
                AppLogger.d(exception, "分享到微信好友失败")
            } else {
                AppLogger.d(exception, "分享到朋友圈失败")
            }
            withContext(
                Dispatchers.Main,
                ErrorReporter(
                    this@ShareToSocialCoroutine.context,
                    exception,
                    null,
                    this@ShareToSocialCoroutine.shareKind,
                ),
            )
        }
    }
}
