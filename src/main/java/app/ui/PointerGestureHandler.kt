package app.ui

import D6.D_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.compose.runtime.r0_2
import app.compose.runtime.u0_2
import kotlin.jvm.internal.Ref
import s.c_2
import w.P0_2
import w.t_2
import w.w_2

/**
 * Builds fresh drag helpers each time pointer input starts, all sharing the same constructor
 * state, callbacks and scope.
 */
class PointerGestureHandler(
    val startState: c_2,
    val endState: c_2,
    val scope: u0_2,
    val onDragStart: r0_2,
    val onDragEnd: r0_2,
    val onCancel: () -> Unit,
    val touchSlop: Float,
    val minVelocity: Float,
    val animator: D_2,
    val onDrag: r0_2,
    val onFling: r0_2,
    val onSettle: r0_2,
    val onStop: r0_2
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // startState and endState are handed to all three helpers, so they all act on the same two
        // state objects.
        val initializer = DragStartConfirmInitializer(
            startState, endState, scope, onDragStart, onDragEnd, 0
        )

        val dragState = ConfirmClickHandler(
            startState, endState, onCancel, touchSlop, minVelocity,
            animator, onDragStart, onDragEnd, scope, onDrag, onFling
        )

        val offsetUpdater = DragOffsetUpdater(
            minVelocity, animator, onDrag, onSettle, onFling, onStop,
            startState, endState
        )

        val awaitSlop = m3.c_2(11)
        val slopConstant = w_2.a
        val onStart = D6.i(1, initializer)
        val onDragChange = U.f0_2(1, dragState)
        val orientationLock = m3.c_2(10)
        // Carries the over-slop offset between the gesture callbacks
        val overSlop = Ref.LongRef()
        // overSlop goes to the gesture call as the same ref instance, so every callback reads and
        // writes one value.
        P0_2.b(
            this,
            t_2(orientationLock, overSlop, null, onStart, offsetUpdater, awaitSlop, onDragChange, null)
        )
    }
}
