package app.ui

import app.compose.animation.FloatAnimator
import app.compose.runtime.FloatState
import app.coroutines.CoroutineScope

/** Snaps the first animator to the x state, then the second animator to the y state. */
fun indicatorSnapAnimation(
    startState: FloatAnimator,
    endState: FloatAnimator,
    offsetXState: FloatState,
    offsetYState: FloatState,
): suspend CoroutineScope.() -> Unit = {
    startState.snapTo(offsetXState.floatValue)
    endState.snapTo(offsetYState.floatValue)
}
