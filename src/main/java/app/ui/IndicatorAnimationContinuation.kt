package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

/** Snaps the first animator to the x state, then the second animator to the y state. */
fun indicatorSnapAnimation(
    startState: Animatable<Float, AnimationVector1D>,
    endState: Animatable<Float, AnimationVector1D>,
    offsetXState: MutableFloatState,
    offsetYState: MutableFloatState,
): suspend CoroutineScope.() -> Unit = {
    startState.snapTo(offsetXState.floatValue)
    endState.snapTo(offsetYState.floatValue)
}
