/*
 * Cleans up a WebView when the DisposableEffect that returns it leaves composition. It first
 * unregisters the lifecycle observer so lifecycle events no longer reach it, then clears this
 * view's queued work on the shared main handler. Last, it stops loading and destroys the view,
 * after which the view must not be used.
 */
package app.share

import android.os.Handler
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.capture.WebViewUtils

class WebViewDisposable(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val lifecycleObserver: LifecycleObserver,
    @JvmField val webView: WebView
) : DisposableEffectResult {
    override fun dispose() {
        val lifecycleOwner: LifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        val webView = webView
        val callbackAndMessageHandler: Handler = WebViewUtils.mainHandler
        // Drop everything still queued for this WebView before it is destroyed.
        callbackAndMessageHandler.removeCallbacksAndMessages(webView)
        webView.stopLoading()
        webView.destroy()
    }
}
