/*
 * Acts as a callback object whose behavior is fixed by kind. The argument is cast to Context for
 * kind 0 and to Int for every other kind, so passing the wrong type throws ClassCastException. The
 * same callbackTarget is given to the WebView's ModeWebViewClient, so the client and the storing
 * kinds write to one shared state.
 */
package app.policy

import android.content.Context
import android.webkit.WebSettings
import androidx.compose.runtime.MutableIntState
import app.capture.ModeWebViewClient

// Kind 0 builds the WebView; every other kind stores the received Int in the state.
class PolicyWebViewLambda(private val callbackTarget: MutableIntState, private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0x0 -> {
                val sb = NonInterceptingWebView(p1 as Context)
                sb.getSettings().setJavaScriptEnabled(false)
                sb.getSettings().setDefaultTextEncodingName("UTF-8")
                sb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
                sb.getSettings().setUseWideViewPort(false)
                sb.getSettings().setLoadWithOverviewMode(true)
                sb.setVerticalScrollBarEnabled(false)
                sb.setHorizontalScrollBarEnabled(false)
                // The value 2 is View.OVER_SCROLL_NEVER and the background color 0 is fully
                // transparent, so the page shows no overscroll glow and no background of its own.
                sb.setOverScrollMode(2)
                sb.setBackgroundColor(0)
                sb.setWebViewClient(ModeWebViewClient(callbackTarget, 2))
                return sb
            }
            0x6 -> {
                callbackTarget.intValue = p1 as Int
                return Unit
            }
            0x7 -> {
                callbackTarget.intValue = p1 as Int
                return Unit
            }
            else -> {
                callbackTarget.intValue = p1 as Int
                return Unit
            }
        }
    }
}
