package app.alvera

/** What the PK page's client (AlveRaWebViewClient kind 0) reports to its screen. */
interface AlveRaCallbacks {
    fun onPageFinished(url: String?)

    fun onLoadError(message: String)
}

/**
 * The screen's side of [AlveRaCallbacks]: AlveRaScreen sets the hooks on every composition. A finished page
 * goes through rewriteUrl (spinner off, last URL saved); a failed main frame is logged.
 */
class WebViewCallbacks : AlveRaCallbacks {
    var rewriteUrl: ((String?) -> String?)? = null
    var onPageStartHook: ((String?) -> Unit)? = null

    override fun onPageFinished(url: String?) {
        rewriteUrl?.invoke(url)
    }

    override fun onLoadError(message: String) {
        app.ui3.logWealth("onLoadError", message)
    }
}
