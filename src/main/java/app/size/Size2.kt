/*
 * Pairs a width and a height dimension; ORIGINAL leaves both undefined.
 */
package app.size

public data class Size(
    val width: Dimension,
    val height: Dimension,
) {
    public companion object {

        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
