/*
 * Acts as a layout callback that records the measured width and height into shared float states on
 * every layout pass. The first time both are positive while visibleState is false, it marks the
 * indicator visible. It then places the indicator according to direction and launches a coroutine
 * that snaps both animators to the new offsets.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the measured size; on the first layout with a non-empty size it computes the
 * indicator position and starts the animation towards it.
 */
class IndicatorLayoutCallback(
    val indicatorSize: Float,
    val direction: DockPosition,
    val spacing: Float,
    val scope: CoroutineScope,
    val widthState: MutableFloatState,
    val heightState: MutableFloatState,
    val visibleState: MutableState<Boolean>,
    val offsetXState: MutableFloatState,
    val offsetYState: MutableFloatState,
    val animatableX: Animatable<Float, AnimationVector1D>,
    val animatableY: Animatable<Float, AnimationVector1D>)
    : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        val width = coordinates.size.width.toFloat()
        widthState.floatValue = width
        val height = coordinates.size.height.toFloat()
        heightState.floatValue = height
        // visibleState gates the placement, so later layouts only update the size states.
        if (!visibleState.value && widthState.floatValue > 0f && heightState.floatValue > 0f) {
            visibleState.value = true
            // This centres the indicator vertically; for example, height 100 and indicatorSize 20
            // give start 40.
            val start = (heightState.floatValue - indicatorSize) / 2f
            when (direction) {
                DockPosition.RightCenter -> {
                    // With width 300, indicatorSize 20 and spacing 8, x is 272, which keeps the
                    // indicator 8 px from the right edge.
                    offsetXState.floatValue = widthState.floatValue - indicatorSize - spacing
                    offsetYState.floatValue = start
                }
                DockPosition.RightLower -> {
                    offsetXState.floatValue = widthState.floatValue - indicatorSize - spacing
                    // This places the indicator one size plus one spacing below centre; with start
                    // 40, it lands at 40 + 20 + 8 = 68.
                    offsetYState.floatValue = start + indicatorSize + spacing
                }
                DockPosition.LeftCenter -> {
                    offsetXState.floatValue = spacing
                    offsetYState.floatValue = start
                }
            }
            // The snap reads the offset states only after they are written above.
            scope.launch(block = indicatorSnapAnimation(animatableX, animatableY, offsetXState, offsetYState))
        }
    }
}
