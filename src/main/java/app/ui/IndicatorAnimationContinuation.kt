package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

/** Snaps the first animator to the x state, then the second animator to the y state. */
fun indicatorSnapAnimation(
    animatableX: Animatable<Float, AnimationVector1D>,
    animatableY: Animatable<Float, AnimationVector1D>,
    offsetXState: MutableFloatState,
    offsetYState: MutableFloatState,
): suspend CoroutineScope.() -> Unit = {
    animatableX.snapTo(offsetXState.floatValue)
    animatableY.snapTo(offsetYState.floatValue)
}
