/*
 * Callback whose action is chosen by kind and which applies content to the argument it receives.
 * The actions are building an HTML WebView, setting HTML on a TextView, loading a URL, comparing a
 * string, or configuring other receivers. Each branch casts p1 to the type it expects, so a
 * mismatched argument throws ClassCastException. Branch 0 returns the new WebView, branch 9
 * returns a Boolean, and the rest return Unit.
 */
package app.share

import android.content.Context
import android.webkit.WebViewClient
import android.widget.TextView
import app.ui3.setHtml
import C.n_2
import l0.o_2
import X0.E_2
import X0.G_2
import X0.l_2

class ViewActionLambda(val content: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val view = p1 as Context
                return android.webkit.WebView(view).apply {
                    // With a WebViewClient set, link navigation stays inside this WebView instead
                    // of leaving for another app.
                    webViewClient = WebViewClient()
                    loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                }
            }

            1 -> {
                val view = p1 as TextView
                setHtml(view, content, false)
                return Unit
            }

            2 -> {
                val view = p1 as android.webkit.WebView
                // Comparing against the current url keeps repeated calls with the same content
                // from reloading the page.
                if (view.url != content) {
                    view.loadUrl(content)
                }
                return Unit
            }

            3 -> {
                val scope = p1 as n_2
                n_2.g(scope, null, o_2(1615595054, true, ListItemLambda(content, 6)), 3)
                return Unit
            }

            4 -> {
                val view = p1 as TextView
                setHtml(view, content, false)
                return Unit
            }

            5 -> {
                val view = p1 as TextView
                setHtml(view, content, false)
                return Unit
            }

            6 -> {
                val view = p1 as TextView
                // Kinds 6 and 7 pass true as the last setHtml argument, while kinds 1, 4, 5 and 8
                // pass false.
                setHtml(view, content, true)
                return Unit
            }

            7 -> {
                val view = p1 as TextView
                setHtml(view, content, true)
                return Unit
            }

            8 -> {
                val view = p1 as TextView
                setHtml(view, content, false)
                return Unit
            }

            9 -> {
                return (p1 as String? == content) as Any?
            }

            else -> {
                val receiver = p1 as G_2
                E_2.b(receiver, content)
                E_2.e(receiver, l_2.g)
                return Unit
            }
        }
    }
}
