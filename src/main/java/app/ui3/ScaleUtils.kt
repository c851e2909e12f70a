/*
 * Computes scale factors and capped sizes, with the Scale ordinal choosing between two modes.
 * Ordinal 0 takes the larger ratio and maps non-pixel dimensions to Int.MIN_VALUE, and ordinal 1
 * takes the smaller ratio and maps them to Int.MAX_VALUE.
 */
package app.ui3

import app.size.Dimension
import app.size.PixelDimension
import app.size.Scale
import app.size.Size2

fun computeScale(width: Int, height: Int, targetWidth: Int, targetHeight: Int, scale: Scale): Double {
    val widthPercent = targetWidth.toDouble() / width.toDouble()
    val heightPercent = targetHeight.toDouble() / height.toDouble()
    // For 200x100 scaled to 100x100 the ratios are 0.5 and 1.0, so ordinal 0 returns 1.0 and
    // ordinal 1 returns 0.5.
    return when (scale.ordinal) {
        0 -> maxOf(widthPercent, heightPercent)
        1 -> minOf(widthPercent, heightPercent)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun computeFitSize(width: Int, height: Int, size: Size2, scale: Scale, target: Size2): Long {
    val sourceWidth = if (size != Size2.ORIGINAL) resolveDimension(size.width, scale) else width
    val sourceHeight = if (size != Size2.ORIGINAL) resolveDimension(size.height, scale) else height

    val targetWidth = target.width
    val targetHeight = target.height

    // Sentinel values from resolveDimension stay uncapped; otherwise a pixel target caps the side,
    // so 4000 against 1080 gives 1080.
    val widthUpperBound = if (targetWidth is PixelDimension && sourceWidth != Int.MIN_VALUE && sourceWidth != Int.MAX_VALUE) {
        minOf(sourceWidth, targetWidth.value)
    } else {
        sourceWidth
    }

    // Height follows the same rule. When packed it is masked to 32 bits, so a negative value
    // cannot sign-extend over the width half.
    val heightUpperBound = if (targetHeight is PixelDimension && sourceHeight != Int.MIN_VALUE && sourceHeight != Int.MAX_VALUE) {
        minOf(sourceHeight, targetHeight.value)
    } else {
        sourceHeight
    }

    // Width goes into the high 32 bits, height into the low 32 bits.
    return (widthUpperBound.toLong() shl 32) or (heightUpperBound.toLong() and 0xFFFFFFFFL)
}

fun resolveDimension(dimension: Dimension, scale: Scale): Int {
    return if (dimension is PixelDimension) {
        dimension.value
    } else {
        when (scale.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
