/*
 * Per-frame animation callback that turns each animated value into a drag delta, so an animation
 * moves the slider through the same draggable state as a finger does.
 */
package app.ui.sliderlayout

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope

internal class AnimateToOffsetLambda(
    private val dragScope: DragScope,
    private val state: SliderState,
    private val kind: Int,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(animation: AnimationScope<Float, AnimationVector1D>) {
        // For example, an animated value of -180 with a current offset of -150 drags by -30.
        val left = animation.value - state.offset
        dragScope.dragBy(left)
    }
}
