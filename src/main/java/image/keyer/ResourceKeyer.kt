package image.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import app.image.FindImageContinuation
import app.image2.ImageOptions

/**
 * A [Keyer] that handles [FindImageContinuation]s with a scheme of `android.resource`.
 *
 * Cache keys for [FindImageContinuation] uses the following layout:
 *  - `<URI>:<UI_MODE_NIGHT>`
 */
class ResourceKeyer : Keyer {

    /**
     * Returns null for any scheme other than android.resource, meaning this keyer gives no key.
     */
    override fun key(data: Any, options: ImageOptions): String? {
        data as FindImageContinuation
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null

        // Only the night bits of uiMode enter the key, so the light and dark variants of one
        // resource are cached apart.
        val resourceMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return "$data:$resourceMode"
    }
}
