package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds fresh drag helpers each time pointer input starts, all sharing the same constructor
 * state, callbacks and scope.
 */
class PointerGestureHandler(
    val startState: Animatable<Float, AnimationVector1D>,
    val endState: Animatable<Float, AnimationVector1D>,
    val scope: MutableState<Boolean>,
    val onDragStart: MutableFloatState,
    val onDragEnd: MutableFloatState,
    val onCancel: () -> Unit,
    val touchSlop: Float,
    val minVelocity: Float,
    val animator: CoroutineScope,
    val onDrag: MutableFloatState,
    val onFling: MutableFloatState,
    val onSettle: MutableFloatState,
    val onStop: MutableFloatState
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // startState and endState are handed to all three helpers, so they all act on the same two
        // state objects.
        detectDragGestures(
            onDragStart = {
                // While dragging, the button's click is disabled.
                scope.value = true
                onDragStart.floatValue = onDrag.floatValue
                onDragEnd.floatValue = onSettle.floatValue
            },
            onDragEnd = {
                // Docks at the nearer side edge, inset by the margin.
                onDrag.floatValue = if (onDrag.floatValue + minVelocity / 2f > onFling.floatValue / 2f) {
                    onFling.floatValue - minVelocity - touchSlop
                } else {
                    touchSlop
                }
                animator.launch { startState.animateTo(onDrag.floatValue) }
                scope.value = false
            },
            onDragCancel = { scope.value = false },
            onDrag = DragOffsetUpdater(minVelocity, animator, onDrag, onSettle, onFling, onStop, startState, endState)
        )
    }
}
