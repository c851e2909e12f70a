/*
 * Provides a WebViewClient whose behaviour depends on kind. For kind 0 it routes request-based URL
 * loads through WebViewUtils.handleUrlScheme with the loading view. After each load it logs the
 * URL without its query and injects a navigation script. It also forwards page-finished events and
 * main-frame load errors to the AlveRaCallbacks held in callbacks. For every other kind, the
 * request-based overload passes callbacks to handleUrlScheme as a WebView. The string overload
 * handles schemes only for kind 1, and page and error callbacks fall back to the default client.
 */
package app.alvera

import android.content.Context
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.capture.WebViewUtils
import app.ui3.logWealth

// For kind 0, callbacks is a AlveRaCallbacks; otherwise it is the WebView that handles URL schemes.
internal class AlveRaWebViewClient(
    private val context: Context,
    private val callbacks: Any?,
    private val kind: Int
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // For any kind other than 0, callbacks must be a WebView or null, or this cast throws.
        return WebViewUtils.handleUrlScheme(context, url, if (kind == 0) view else callbacks as WebView?)
    }

    /**
     * This deprecated overload handles schemes only for kind 1. Kind 0 goes to the default, so its
     * scheme handling depends on the request overload above.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (kind == 1) {
            WebViewUtils.handleUrlScheme(context, url, callbacks as WebView?)
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (kind == 0) {
            super.onPageFinished(view, url)
            // Dropping everything from '?' keeps query parameters out of the log. For example,
            // "…/h5/pk/?token=abc#/pages/pk/home" is logged as "…/h5/pk/".
            logWealth("onPageFinished", url.orEmpty().substringBefore('?'))
            // The window flag makes repeated injection on each page finish install the listeners
            // only once per document. pushState and replaceState are wrapped because they do not
            // fire hashchange. Example: leaving "#/pages/pk/exchange" for
            // "#/pages/email-import/email-import" restores the previous hash and posts
            // openNativePage with page "emailBookkeeping" to window.MonkeyApp. Paths containing
            // "detail" stay in the web page. lastHash is set to the restored hash before its own
            // replaceState call, so the deferred check that call schedules sees no change.
            if (view != null) {
                // Hands hash navigation away from the exchange page over to native pages
                view.evaluateJavascript(
                    """
(function(){
  if (window.__monkeyNativePageGuard) return;
  window.__monkeyNativePageGuard = true;
  var lastHash = location.hash || '';
  function hashPath(hash) {
    var h = hash || '';
    if (h.charAt(0) === '#') h = h.substring(1);
    return h.split('?')[0];
  }
  function notify(page) {
    try {
      var native = window.MonkeyApp;
      if (native && native.postMessage) {
        native.postMessage(JSON.stringify({action:'openNativePage', page:page}));
      }
    } catch (e) {}
  }
  function check() {
    var now = location.hash || '';
    if (now === lastHash) return;
    var prev = lastHash;
    lastHash = now;
    if (hashPath(prev).indexOf('/pages/pk/exchange') !== 0) return;
    var to = hashPath(now);
    var page = '';
    if (to.indexOf('/pages/email-import/email-import') === 0 && to.indexOf('detail') < 0) {
      page = 'emailBookkeeping';
    } else if (to === '/pages/redpacket/invite' || to.indexOf('/pages/redpacket/invite/') === 0) {
      page = 'inviteNewUser';
    }
    if (!page) return;
    var back = prev || '#/pages/pk/exchange';
    lastHash = back;
    try {
      history.replaceState(history.state, '', location.pathname + location.search + back);
    } catch (e) {}
    notify(page);
  }
  window.addEventListener('hashchange', check);
  var rawPush = history.pushState;
  history.pushState = function() {
    var result = rawPush.apply(history, arguments);
    setTimeout(check, 0);
    return result;
  };
  var rawReplace = history.replaceState;
  history.replaceState = function() {
    var result = rawReplace.apply(history, arguments);
    setTimeout(check, 0);
    return result;
  };
})();
""",
                    null
                )
            }
            (callbacks as AlveRaCallbacks).onPageFinished(url)
        } else {
            super.onPageFinished(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (kind == 0) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures reach the callbacks; failed subresources are ignored. The
            // message shows an empty code when error is null, and the URL is logged with its query
            // cleared.
            if (request?.isForMainFrame == true) {
                Log.e("AlveRaH5", "页面加载失败 code=${error?.errorCode} desc=${error?.description} url=${request.url.buildUpon().clearQuery().build()}")
                (callbacks as AlveRaCallbacks).onLoadError("页面加载失败（${error?.errorCode ?: ""}）")
            }
        } else {
            super.onReceivedError(view, request, error)
        }
    }
}
