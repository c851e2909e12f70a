package app.capture

import android.content.Context
import android.webkit.GeolocationPermissions

/** WebView 地理位置权限请求 */
internal class GeolocationRequestHolder(
    val context: Context
) {
    /**
     * Null when no location prompt is waiting for an answer.
     */
    var pendingCallback: GeolocationPermissions.Callback? = null
    var origin: String? = null
    var onDismissRequest: (() -> Unit)? = null
}
