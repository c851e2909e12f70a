/*
 * Connects WebView page events to the app. Console output is sent to Timber, and a new-window
 * request gets a freshly configured WebView. A geolocation prompt is granted at once when a
 * location permission is held; otherwise it is passed to the holder so the user can be asked.
 */
package app.capture

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.alvera.AlveRaWebViewClient
import timber.log.Timber

class ChromeClient(
    val geolocationPermissionHolder: GeolocationRequestHolder,
    val context: Context
) : WebChromeClient() {
    /**
     * Returning true marks the message as handled, so WebView does not log it again.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let {
            Timber.i(
                "WebViewConsole [%s] %s:%d %s",
                it.messageLevel(),
                it.sourceId(),
                it.lineNumber(),
                it.message()
            )
        }
        return true
    }

    /**
     * Each popup gets its own WebView, configured the same way, which the WebViewTransport in
     * resultMsg carries back to the opener once sendToTarget delivers it.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val context = this.context
        val newWebView = WebView(context)
        WebViewUtils.configureWebView(newWebView, enableGeolocation = true)
        newWebView.webViewClient = AlveRaWebViewClient(context, view, 1)

        val transport = resultMsg?.obj as? WebView.WebViewTransport
        transport?.webView = newWebView
        resultMsg?.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        val holder = geolocationPermissionHolder
        // Either fine or coarse permission is enough; both checks use the holder's context.
        val fineLocationGranted = ContextCompat.checkSelfPermission(holder.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseLocationGranted = ContextCompat.checkSelfPermission(holder.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!fineLocationGranted && !coarseLocationGranted) {
            // The origin and callback are kept on the holder so the page can be answered after
            // requestPermission completes.
            holder.origin = origin
            holder.pendingCallback = callback
            holder.requestPermission?.invoke()
            return
        }
        // Grants access with retain set to false, so the page asks again on later requests.
        callback?.invoke(origin, true, false)
    }
}
