/*
 * Settles the slider's horizontal offset after a drag or an action tap by running a linear
 * animation inside a DragScope. Each animation frame is applied as a drag on the shared
 * SliderState. Kind 0 either snaps fully open over the revealed actions or returns to zero, and
 * any other kind always returns to zero. Both paths raise isAnimating before the animation and
 * clear it after.
 */
package app.ui.sliderlayout

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.DragScope
import kotlin.coroutines.Continuation
import kotlin.math.absoluteValue

internal class AnimateSnapSuspend(
    private val scope: SliderState,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (DragScope) -> Unit {

    override suspend fun invoke(dragScope: DragScope) {
        when (kind) {
            0 -> {
                val itemSizePx = scope.itemWidthPx
                val offset = scope.offset
                // A positive offset reveals the left actions and a negative one the right actions,
                // so with itemWidthPx 100 and three actions on that side, itemsSize is 300.
                val itemsSize = itemSizePx * (if (offset > 0f) scope.items.left else scope.items.right).size

                // Snap open once the drag passes two thirds of the revealed actions, else close.
                val offsetThresholdPx = 2 * itemsSize / 3
                // With 300 px of actions the threshold is 200, so an offset of -250 snaps to -300
                // and -150 returns to 0.
                val shouldSnap = offset.absoluteValue > offsetThresholdPx
                val snapDirection = if (offset > 0f) 1 else -1
                // At an offset of exactly 0 the direction is -1, but shouldSnap is false then, so
                // the target is still 0.
                val snapOffset = if (shouldSnap) snapDirection * itemsSize else 0f
                scope.isAnimating = true
                // Opening takes 200 ms and closing takes 400 ms.
                AnimationState(offset).animateTo(
                    snapOffset,
                    tween(if (shouldSnap) 200 else 400, easing = LinearEasing),
                    block = AnimateToOffsetLambda(dragScope, scope, 0),
                )
                scope.isAnimating = false
            }
            else -> {
                scope.isAnimating = true
                AnimationState(scope.offset).animateTo(
                    0f,
                    tween(400, easing = LinearEasing),
                    block = AnimateToOffsetLambda(dragScope, scope, 1),
                )
                scope.isAnimating = false
            }
        }
    }
}
