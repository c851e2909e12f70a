package app.image2

import app.image.Image2
import app.source.DataSource
import app.cache.MemoryCacheKey

/**
 * Result for successful image loading.
 *
 * Contains the decoded image reference, cache keys, and metadata.
 */
data class SuccessResult(
    override val image: Image2,
    override val request: QrCodeInfo,

    /**
     * The source of the image data.
     */
    val dataSource: DataSource = DataSource.MEMORY,

    /**
     * The key used for memory cache lookup.
     */
    val memoryCacheKey: MemoryCacheKey? = null,

    /**
     * The key used for disk cache lookup.
     */
    val diskCacheKey: String? = null,

    /**
     * Whether the image was downsampled during decoding.
     */
    val isSampled: Boolean = false,

    /**
     * Whether the placeholder was cached.
     */
    val isPlaceholderCached: Boolean = false,
) : TransitionState
