package image.keyer

import android.content.ContentResolver
import app.image.FindImageContinuation
import app.image.getOption
import app.image2.ImageOptionKeys
import app.image2.ImageOptions
import app.ui3.pathSegments
import app.ui3.toPathString
import okio.Path.Companion.toPath

/**
 * A [Keyer] that handles [FindImageContinuation]s with a `file` scheme.
 *
 * Cache keys for [FindImageContinuation] uses the following layout:
 *  - `<URI>-<LAST_MODIFIED_DATE>`
 */
class FileKeyer : Keyer {

    override fun key(data: Any, options: ImageOptions): String? {
        data as FindImageContinuation

        // Data with no scheme is treated as a file too, and data with a null path never gets a
        // key.
        if ((data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) && data.path != null) {
            // Ignore `file://android_asset/`.
            if (data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset") return null

            // Only add the last modified time when the option is enabled.
            if (!options.getOption(ImageOptionKeys.ADD_LAST_MODIFIED)) return null

            val fileSystem = options.fileSystem
            // A path that cannot be turned into a string yields no key instead of failing.
            val path = data.toPathString() ?: return null;
            // The modification time is read on every call, so a file rewritten in place gets a new
            // key, e.g. "<URI>-1234" becomes "<URI>-5678".
            val lastModifiedAtMillis = fileSystem.metadata(path.toPath()).lastModifiedAtMillis
            return "$data-${lastModifiedAtMillis}"
        }
        return null;
    }
}
