/*
 * Reacts to WebView page events according to an integer mode, reading the constructor's target as
 * whatever that mode needs. In mode 2, each finished page has its height measured into a Compose
 * int state three times, as content settles. In mode 1, each finished page gets a viewport and CSS
 * patch injected and a delayed layout nudge queued, and main-frame load errors are logged. Modes 0
 * and 1 send every URL load, through either overload, to WebViewUtils.handleUrlScheme. Any other
 * mode, and any case not listed, falls through to the default WebViewClient behaviour.
 */
package app.capture

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableIntState
import timber.log.Timber

/**
 * The type of target depends on mode. Mode 2 casts it to MutableIntState, and modes 0 and 1 cast it to
 * Context. A mismatch throws ClassCastException.
 */
class ModeWebViewClient(
        private val target: Any,
        private val mode: Int
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            2 -> {
                val holder = target as MutableIntState
                // The height is re-measured right away, then after 300 ms and 1000 ms, passing 0,
                // 1 and 2 as the third argument, so late-loading content can still change the
                // stored height.
                view?.post { WebViewUtils.updateWebViewHeight(view, holder, 0) }
                view?.postDelayed({ WebViewUtils.updateWebViewHeight(view, holder, 1) }, 300)
                view?.postDelayed({ WebViewUtils.updateWebViewHeight(view, holder, 2) }, 1000)
            }
            1 -> {
                super.onPageFinished(view, url)
                Timber.d("WebView onPageFinished: %s", url)
                view?.let {
                    // The token is the WebView itself, so this removes a nudge still queued from
                    // an earlier page finish, and each WebView has at most one pending nudge.
                    WebViewUtils.mainHandler.removeCallbacksAndMessages(it)
                    // A window flag keeps the script from running twice on one document. It sets
                    // the viewport meta tag, stores 1% of the inner height as --vh (an 800 px
                    // height gives 8px) along with min-heights, and adds the style element only
                    // once, by id. Script errors are swallowed, and no result callback is passed.
                    it.evaluateJavascript(
                            """
(function(){
  if (window.__monkeyViewportFixed) return;
  try {
    var meta = document.querySelector('meta[name="viewport"]');
    if (!meta) {
      meta = document.createElement('meta');
      meta.setAttribute('name','viewport');
      (document.head || document.documentElement).appendChild(meta);
    }
    meta.setAttribute('content',
      'width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=5,user-scalable=yes,viewport-fit=cover');
    var h = window.innerHeight || document.documentElement.clientHeight || 0;
    if (h > 0) {
      document.documentElement.style.setProperty('--vh', (h * 0.01) + 'px');
      document.documentElement.style.minHeight = h + 'px';
      if (document.body) {
        document.body.style.minHeight = h + 'px';
        document.body.style.height = 'auto';
        document.body.style.overflowX = 'hidden';
      }
    }
    var fixStyle = document.getElementById('monkey-h5-compat');
    if (!fixStyle) {
      fixStyle = document.createElement('style');
      fixStyle.id = 'monkey-h5-compat';
      fixStyle.textContent =
        'html{-webkit-text-size-adjust:100%!important;text-size-adjust:100%!important}' +
        'body{overflow-x:hidden!important;-webkit-overflow-scrolling:touch!important}';
      (document.head || document.documentElement).appendChild(fixStyle);
    }
    window.__monkeyViewportFixed = true;
  } catch (e) {}
})();
""",
                            null
                    )
                    // The nudge is posted with the WebView as its token, so the removal above can
                    // cancel it if another page finishes within 800 ms.
                    WebViewUtils.mainHandler.postDelayed(Runnable { WebViewUtils.delayedViewportLayoutNudge(it) }, it, 800L)
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (mode) {
            // Returning true tells WebView that the app handled the URL and the load is cancelled;
            // false lets WebView load it.
            0, 1 -> WebViewUtils.handleUrlScheme((target as Context), request?.url?.toString(), view)
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * This is the older String overload, which WebView calls on platform versions that lack the
     * request-based one, so both paths share the same scheme handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (mode) {
            0, 1 -> WebViewUtils.handleUrlScheme((target as Context), url, view)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
    ) {
        when (mode) {
            1 -> {
                super.onReceivedError(view, request, error)
                // Only failures of the top-level document are logged; failed subresources such as
                // images or scripts pass silently.
                if (request?.isForMainFrame == true) {
                    Timber.e(
                            "WebView main frame error: code=%s desc=%s url=%s",
                            error?.errorCode,
                            error?.description,
                            request.url
                    )
                }
            }
            else -> super.onReceivedError(view, request, error)
        }
    }
}
