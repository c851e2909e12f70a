/*
 * Watches a lifecycle. On each ON_RESUME it resumes the WebView and, if RetrofitManger now holds a
 * non-blank token that differs from the one in SessionState, schedules a reload of the PK home
 * page with that token. All other events are ignored.
 */
package app.alvera

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui3.logWealth
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.compose.runtime.MutableState

internal class WebViewResumeObserver(
    private val webView: WebView,
    private val state: SessionState,
    private val reloadFlag: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            webView.onResume()
            val latestToken = RetrofitManger.token
            if (latestToken.isNotBlank() && latestToken != state.token) {
                // Reload only when a page was already opened with an older token
                if (state.token.isNotEmpty()) {
                    // Stored before reloading, so a later resume with the same token does not
                    // reload again.
                    state.token = latestToken
                    // With the monkeyai.host property set to H, the URL is
                    // "H/h5/pk/?token=<encoded>#/pages/pk/home". Without the property, the default
                    // base is used instead.
                    val url = (System.getProperty("monkeyai.host")?.let { "$it/h5/pk/" } ?: "https://h5.example/") +
                        "?token=" + Uri.encode(latestToken) + "#/pages/pk/home"
                    logWealth("reloadUrl", url.substringBefore("?token="))
                    reloadFlag.value = true
                    errorState.value = null
                    // The reload flag and cleared error are written first. The load itself is
                    // posted to run after the current lifecycle callback returns.
                    webView.post(LoadUrlRunnable(webView, url, 0))
                }
            }
        }
    }
}
