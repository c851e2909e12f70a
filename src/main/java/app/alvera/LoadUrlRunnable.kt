package app.alvera

import android.webkit.WebView

/** Loads url into the PK page's WebView when posted to it; kind 0 is a reload on resume, 1 the first load. */
class LoadUrlRunnable(private val webView: WebView, private val url: String, private val kind: Int) : Runnable {
    override fun run() {
        webView.loadUrl(url)
    }
}
