package app.share

import android.content.Context
import android.webkit.WebView

class WebViewProvider(
    @JvmField val view: WebView,
    // Does not change the result: every mode hands back the same view.
    @JvmField val mode: Int
) : (Context) -> WebView {

    /**
     * Ignores the context; every call returns the one view passed in.
     */
    override fun invoke(context: Context): WebView {
        val pr = view
        return pr
    }
}
