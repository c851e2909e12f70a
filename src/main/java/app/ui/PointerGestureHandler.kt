/*
 * Turns drag gestures into moves of a floating element. Drag start sets isDragging and records the
 * current offsets as start values. Each movement is handled by a DragOffsetUpdater that shares the
 * offsets, container sizes and both animatables. Drag end snaps X to a side edge and animates
 * animatableX there, while Y stays where the drag left it; a cancel only clears isDragging.
 */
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

class PointerGestureHandler(
    val animatableX: Animatable<Float, AnimationVector1D>,
    val animatableY: Animatable<Float, AnimationVector1D>,
    val isDragging: MutableState<Boolean>,
    val dragStartX: MutableFloatState,
    val dragStartY: MutableFloatState,
    val onClick: () -> Unit,
    val marginPx: Float,
    val sizePx: Float,
    val scope: CoroutineScope,
    val offsetX: MutableFloatState,
    val containerWidth: MutableFloatState,
    val offsetY: MutableFloatState,
    val containerHeight: MutableFloatState
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // animatableX and animatableY are handed to all three helpers, so they all act on the same two
        // state objects.
        detectDragGestures(
            onDragStart = {
                // While dragging, the button's click is disabled.
                isDragging.value = true
                dragStartX.floatValue = offsetX.floatValue
                dragStartY.floatValue = offsetY.floatValue
            },
            onDragEnd = {
                // Docks at the nearer side edge, inset by the margin.
                offsetX.floatValue = if (offsetX.floatValue + sizePx / 2f > containerWidth.floatValue / 2f) {
                    // Example: with width 1000, size 100 and margin 16, offsetX 500 puts the
                    // center at 550 > 500, so X becomes 1000 − 100 − 16 = 884. offsetX 450 puts
                    // the center at exactly 500, which is not greater, so X becomes 16. offsetX is
                    // set before animateTo is launched, so the animation targets the new value,
                    // and isDragging clears without waiting for it.
                    containerWidth.floatValue - sizePx - marginPx
                } else {
                    marginPx
                }
                scope.launch { animatableX.animateTo(offsetX.floatValue) }
                isDragging.value = false
            },
            onDragCancel = { isDragging.value = false },
            onDrag = DragOffsetUpdater(sizePx, scope, offsetX, offsetY, containerWidth, containerHeight, animatableX, animatableY)
        )
    }
}
