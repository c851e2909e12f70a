package com.valnoto.monkeyai.ui.pk

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The PK page's JavaScript interface "MonkeyApp". The page calls
 * `MonkeyApp.postMessage(JSON.stringify({action: ...}))`; the action reaches the listener on the main thread.
 */
class AlveRaJsBridge {
    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /** A JSON message with an "action" field, or a bare action string. */
    @JavascriptInterface
    fun postMessage(message: String) {
        val action = runCatching { JSONObject(message).optString("action") }.getOrNull()?.ifBlank { null } ?: message
        Handler(Looper.getMainLooper()).post { listener?.invoke(action) }
    }
}
