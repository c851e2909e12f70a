/*
 * Size resolver that always returns the fixed size it was built with.
 */
package app.size

public data class RealSizeResolver(
    val size: Size,
) : SizeResolver {

    override suspend fun size() = size
}
