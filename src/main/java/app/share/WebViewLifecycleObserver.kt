/*
 * Forwards the owner's ON_RESUME and ON_PAUSE events to the WebView's onResume and onPause and
 * ignores every other event. Kind only controls logging: any kind other than 0 logs each resume.
 */
package app.share

import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import timber.log.Timber

class WebViewLifecycleObserver(private val webView: WebView, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> { webView.onResume(); if (kind != 0) Timber.i("WebView恢复: onResume") }
            Lifecycle.Event.ON_PAUSE -> webView.onPause()
            else -> Unit
        }
    }
}
