/*
 * Handles a web page's request to open a new window. It creates a child WebView that uses an
 * AlveRaWebViewClient and hands it back through the result message's WebViewTransport.
 */
package app.coupon

import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.alvera.AlveRaWebViewClient

private class ChildWindowChromeClient(
    private val context: Context,
) : WebChromeClient() {

    override fun onCreateWindow(
        rootView: WebView?,
        userGesture: Boolean,
        forUser: Boolean,
        resultMsg: Message?,
    ): Boolean {
        val childView = WebView(context).apply {
            webViewClient = AlveRaWebViewClient(context, rootView, 1)
        }
        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = childView
        resultMsg?.sendToTarget()
        // Returning true reports that the window was created and delivered through the message.
        return true
    }
}
