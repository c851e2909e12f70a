package app.image

import F3.z_2
import android.content.Context
import coil3.ImageLoader
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds Any? rather than ImageLoader, so each read uses an is-check; null means no loader has been
 * published yet.
 */
object ImageLoaderHolder {
    val instance = AtomicReference<Any?>(null)

    fun getImageLoader(context: Context): ImageLoader {
        val current = instance.get()

        // Fast path: check if already initialized
        if (current is ImageLoader) return current

        // Slow path: create the loader at most once and publish it with CAS
        var newLoader: ImageLoader? = null
        while (true) {
            val existing = instance.get()
            val loader =
                    if (existing is ImageLoader) {
                        // Another thread published one first, use theirs
                        existing
                    } else {
                        // Build the loader on the first pass only and reuse it on retries, so each
                        // thread creates at most one loader.
                        newLoader ?: z_2.a(context).also { newLoader = it }
                    }

            // Try to set the loader
            if (instance.compareAndSet(existing, loader)) {
                return loader
            }
            // Retry if CAS failed
        }
    }
}
