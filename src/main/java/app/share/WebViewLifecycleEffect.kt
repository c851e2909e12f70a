/*
 * Serves as a DisposableEffect body: it registers a WebViewLifecycleObserver on the owner's
 * lifecycle and returns the result that later releases it. Kind 0 returns a WebViewDisposable,
 * which also receives the WebView. Other kinds return a LifecycleObserverHandle holding only the
 * owner and observer.
 */
package app.share

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.ui.bill.LifecycleObserverHandle

class WebViewLifecycleEffect(
    private val owner: LifecycleOwner,
    private val webView: WebView,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (kind) {
        0 -> {
            // The observer's kind mirrors this effect's kind, which decides whether resumes get
            // logged.
            val observer = WebViewLifecycleObserver(webView, 0)
            owner.lifecycle.addObserver(observer)
            WebViewDisposable(owner, observer, webView)
        }
        else -> {
            val observer = WebViewLifecycleObserver(webView, 1)
            owner.lifecycle.addObserver(observer)
            LifecycleObserverHandle(owner, observer)
        }
    }
}
