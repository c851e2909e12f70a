/*
 * Shared WebView setup and URL helpers. configureWebView applies one fixed set of view,
 * JavaScript, storage, zoom and cookie settings and rewrites the user agent. handleUrlScheme
 * decides whether a URL is handed to another app instead of loading in the WebView. The last two
 * helpers let a Compose state follow the page's rendered height and trigger a new layout.
 */
package app.capture

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import timber.log.Timber

object WebViewUtils {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Schemes sent to an external app; lookups use the lowercased scheme, so TEL: matches tel.
     */
    val schemesSms: Set<String> = setOf("sms", "smsto", "tel", "mailto")
    val schemesPayment: Set<String> = setOf("alipays", "alipay", "weixin", "wxpay")

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView, enableGeolocation: Boolean) {
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.isNestedScrollingEnabled = true
        // Uses a hardware layer and IMPORTANT renderer priority; the true argument drops that
        // priority while the view is not visible.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.setRendererPriorityPolicy(
            WebView.RENDERER_PRIORITY_IMPORTANT,
            true
        )
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setGeolocationEnabled(enableGeolocation)
        settings.useWideViewPort = true
        // A wide viewport without overview mode keeps pages at their declared width instead of
        // zooming out to fit. Pinch zoom still works, with no on-screen buttons.
        settings.loadWithOverviewMode = false
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setSupportZoom(true)
        settings.textZoom = 100
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setSupportMultipleWindows(true)
        // Together with multiple-window support, this lets window.open reach the WebChromeClient's
        // onCreateWindow.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.safeBrowsingEnabled = true
        val originalUserAgent = settings.userAgentString
        // Strips the WebView markers from the default agent, e.g. "(Linux; Android 14; K; wv) ...
        // Version/4.0 Chrome/..." loses "; wv" and " Version/4.0".
        var customUserAgent = originalUserAgent
            .replace("; wv", "")
            .replace(Regex(" Version/\\d+\\.\\d+"), "")
        // If no Chrome/ token remains, a fixed Chrome mobile agent is built from the OS release
        // and the model name with spaces replaced by underscores, so "Model X" becomes "Model_X".
        if (!customUserAgent.contains("Chrome/") || customUserAgent.contains("; wv")) {
            val androidVersion = Build.VERSION.RELEASE
            val deviceModel = Build.MODEL.replace(" ", "_")
            customUserAgent = "Mozilla/5.0 (Linux; Android $androidVersion; $deviceModel) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/131.0.0.0 Mobile Safari/537.36"
        }
        settings.userAgentString = customUserAgent
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled per WebView, so each WebView configured here gets this
        // call.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Returns true when the URL was handled here, whether by opening another app, loading a
     * fallback, or failing with a message. Returns false when the WebView should load the URL
     * itself, which includes blank URLs and URLs with no scheme.
     */
    fun handleUrlScheme(context: Context, url: String?, view: WebView?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        val targetScheme = Uri.parse(url).scheme?.lowercase() ?: return false
        val shouldHandle = url.startsWith("intent://") || schemesSms.contains(targetScheme) || schemesPayment.contains(targetScheme)
        if (shouldHandle) {
            when {
                url.startsWith("intent://") -> {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // BROWSABLE is added and the component and selector are cleared, so the
                        // link cannot name a specific component and only activities that accept
                        // browsable links resolve.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            // When no app matches, the link's browser_fallback_url loads in the
                            // same WebView if there is one and a view was given; otherwise
                            // showMessage reports that no app was found.
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null && fallbackUrl.isNotBlank() && view != null) {
                                view.loadUrl(fallbackUrl)
                            } else {
                                showMessage(context, "未找到可用的应用")
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "无法解析 intent 链接: $url")
                        showMessage(context, "无法打开链接")
                    }
                    return true
                }

                else -> {
                    val uri = Uri.parse(url)
                    try {
                        // sms, smsto and mailto use ACTION_SENDTO to compose a message; tel and
                        // the payment schemes use ACTION_VIEW.
                        val intentAction = when(targetScheme) {
                            "sms", "smsto", "mailto" -> Intent.ACTION_SENDTO
                            else -> Intent.ACTION_VIEW
                        }
                        val intent = Intent(intentAction, uri)
                        // No resolve check is made here, so a missing app shows up as an
                        // exception, which is logged before showMessage is called.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e, "无法打开外部链接: $url")
                        showMessage(context, "无法打开链接，请检查是否安装了相关应用")
                    }
                    return true
                }
            }
        }
        return false
    }

    /** Stores the page's scaled content height in [holder]; pass is the measuring pass (0, 1, 2). */
    fun updateWebViewHeight(view: WebView, holder: MutableIntState, pass: Int) {
        // Zero or negative heights are skipped, so the state keeps its last positive height.
        val height = (view.contentHeight * view.scale).toInt()
        // Example: contentHeight 1200 at scale 2.625 stores 3150; the product is truncated, not
        // rounded, and writing it only on change avoids needless recompositions.
        if (height > 0 && height != holder.intValue) holder.intValue = height
    }

    /** Lays the page out again once the viewport fix has been applied. */
    fun delayedViewportLayoutNudge(view: WebView) {
        // requestLayout schedules a new measure and layout pass, and invalidate redraws the view
        // with the result.
        view.requestLayout()
        view.invalidate()
    }
}
