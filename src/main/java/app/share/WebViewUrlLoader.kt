/*
 * Loads a URL into a WebView unless the WebView already shows it; constructor argument order picks
 * the mode.
 */
package app.share

import android.webkit.WebView
import timber.log.Timber

class WebViewUrlLoader private constructor(
    private val kind: Int,
    private val webView: WebView,
    private val url: String
) {

    constructor(webView: WebView, url: String) : this(1, webView, url)

    constructor(url: String, webView: WebView) : this(0, webView, url)

    suspend fun run() {
        if (kind == 0) {
            // The (url, webView) mode also skips blank URLs and logs every load.
            if (url.isBlank() || webView.url == url) return
            Timber.i("WebView loadUrl: %s", url)
            webView.loadUrl(url)
        } else {
            val currentUrl = webView.url
            // The (webView, url) mode loads even a blank URL whenever it differs from the current
            // one.
            if (currentUrl == null || webView.url != url) webView.loadUrl(url)
        }
    }
}
