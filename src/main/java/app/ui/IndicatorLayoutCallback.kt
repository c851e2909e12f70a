package app.ui

import app.compose.animation.FloatAnimator
import app.compose.layout.LayoutCoordinates
import app.compose.runtime.FloatState
import app.compose.runtime.MutableState
import app.coroutines.CoroutineScope
import app.util.launch
import app.util.setIndicatorX
import app.util.setIndicatorY

/**
 * Stores the measured size; on the first layout with a non-empty size it computes the
 * indicator position and starts the animation towards it.
 */
class IndicatorLayoutCallback(
    val indicatorSize: Float,
    val direction: TransformWindowState,
    val spacing: Float,
    val scope: CoroutineScope,
    val widthState: FloatState,
    val heightState: FloatState,
    val visibleState: MutableState<Boolean>,
    val offsetXState: FloatState,
    val offsetYState: FloatState,
    val startState: FloatAnimator,
    val endState: FloatAnimator)
    : Function1<LayoutCoordinates, Unit> {

    /**
     * Width and height are stored on every layout, even after the indicator is shown.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val width = coordinates.size.width.toFloat()
        widthState.floatValue = width
        val height = coordinates.size.height.toFloat()
        heightState.floatValue = height
        // visibleState acts as a once-flag: positions are computed only on the first layout where
        // both sizes are positive.
        if (!visibleState.value && widthState.floatValue > 0f && heightState.floatValue > 0f) {
            visibleState.value = true
            // Centres the indicator vertically: a height of 100 and an indicator of 20 give 40.
            val start = (heightState.floatValue - indicatorSize) / 2f
            val dis = spacing
            when (direction) {
                TransformWindowState.Left -> {
                    // Left and Right sit at the right edge, inset by the spacing: a width of 300,
                    // an indicator of 20 and a spacing of 8 give 272.
                    setIndicatorX(offsetXState, widthState.floatValue - indicatorSize - dis)
                    setIndicatorY(offsetYState, start)
                }
                TransformWindowState.Right -> {
                    setIndicatorX(offsetXState, widthState.floatValue - indicatorSize - dis)
                    // Right sits one indicator plus the spacing below the centred position.
                    setIndicatorY(offsetYState, start + indicatorSize + dis)
                }
                TransformWindowState.Top -> {
                    setIndicatorX(offsetXState, dis)
                    setIndicatorY(offsetYState, start)
                }
            }
            // Launched only after the offsets are set, because the animation snaps to the current
            // state values.
            scope.launch(block = indicatorSnapAnimation(startState, endState, offsetXState, offsetYState))
        }
    }
}
