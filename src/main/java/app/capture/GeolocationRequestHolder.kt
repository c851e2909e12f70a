package app.capture

import android.content.Context
import android.webkit.GeolocationPermissions

/** WebView 地理位置权限请求 */
class GeolocationRequestHolder(
    val context: Context
) {
    /**
     * Null when no location prompt is waiting for an answer.
     */
    var pendingCallback: GeolocationPermissions.Callback? = null
    var origin: String? = null
    var onDismissRequest: (() -> Unit)? = null
    /** Asks the user for location permission; set by the page that owns the WebView. */
    var requestPermission: (() -> Unit)? = null

    /** Answers the waiting prompt: allowed when fine or coarse location was granted. */
    fun onPermissionResult(result: Map<String, Boolean>) {
        val callback = pendingCallback ?: return
        pendingCallback = null
        callback.invoke(origin, result.values.any { it }, false)
        origin = null
    }
}
