package app.image2

import android.content.Context
import app.image.Extras
import app.size.Precision
import app.size.Scale
import app.size.Size2
import okio.FileSystem

/**
 * Per-request options.
 */
data class Options(
    /**
     * The Android context.
     */
    val context: Context,

    /**
     * Desired output size for decoding. Defaults to [Size2.ORIGINAL].
     */
    val size: Size2 = Size2.ORIGINAL,

    /**
     * How the image should fit within the size constraints.
     * Defaults to FIT.
     */
    val scale: Scale = Scale.FIT,

    /**
     * Precision mode for size matching.
     * Defaults to EXACT.
     */
    val precision: Precision = Precision.EXACT,

    /**
     * The disk cache key to use.
     */
    val diskCacheKey: String? = null,

    /**
     * The [FileSystem] to use.
     */
    val fileSystem: FileSystem = FileSystem.SYSTEM,

    /**
     * Policy for memory cache access. Defaults to ENABLED.
     */
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,

    /**
     * Policy for disk cache access. Defaults to ENABLED.
     */
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,

    /**
     * Policy for network access. Defaults to ENABLED.
     */
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,

    /**
     * Extra metadata attached to this request.
     */
    val extras: Extras = Extras.EMPTY,
)
