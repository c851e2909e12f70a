package app.ui

import app.compose.animation.FloatAnimator
import app.compose.graphics.GraphicsLayerScope
import app.compose.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Variant 0 returns the rounded values of both animators as an offset; any other variant
 * applies the first animator as alpha and the second one as scale to a graphics layer.
 */
class IndicatorOffsetOrLayer(
    val firstAnimator: FloatAnimator,
    val secondAnimator: FloatAnimator,
    val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * p1 is read only in the layer variant, where it must be a GraphicsLayerScope.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Each value is rounded to the nearest pixel, so 12.6 becomes 13.
                return IntOffset(
                    (firstAnimator.value as Number).toFloat().roundToInt(),
                    (secondAnimator.value as Number).toFloat().roundToInt()
                )
            }
            else -> {
                val scope = p1 as GraphicsLayerScope
                scope.alpha = (firstAnimator.value as Number).toFloat()
                val scaleAnimator = secondAnimator
                // Both axes take the same value, so the scale stays uniform.
                scope.scaleX = (scaleAnimator.value as Number).toFloat()
                scope.scaleY = (scaleAnimator.value as Number).toFloat()
                return Unit
            }
        }
    }
}
