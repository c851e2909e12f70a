/*
 * Serves as a one-argument callback that writes a float into progressState. Variant 0 takes an
 * image load state and stores its width-to-height ratio. Any other variant stores the emitted
 * Float unchanged.
 */
package app.share.ui

import androidx.compose.runtime.MutableFloatState
import app.crossfade.ImageLoadState

class ProgressUpdateCallback(
    val progressState: MutableFloatState,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val state = p1 as ImageLoadState
                // Width in the high 32 bits, height in the low 32 bits
                val size = state.content.packedSize()
                val width = (size shr 32).toInt()
                // The ratio is written only when both sides are positive; zero, negative or NaN
                // sizes leave the previous value. For example, 200 by 100 stores 2.0.
                if (java.lang.Float.intBitsToFloat(width) > 0.0f) {
                    val height = (size and 0xffffffffL).toInt()
                    if (java.lang.Float.intBitsToFloat(height) > 0.0f) {
                        val ratio = java.lang.Float.intBitsToFloat(width) /
                            java.lang.Float.intBitsToFloat(height)
                        progressState.floatValue = ratio
                    }
                }
            }

            else -> {
                val value = p1 as Float
                progressState.floatValue = value
            }
        }
    }
}
