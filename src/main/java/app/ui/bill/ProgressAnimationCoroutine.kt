/*
 * Wraps one Animatable as a block shaped like a launch lambda, with the variant choosing the
 * target value and the duration. The scope argument is unused, and each call suspends until
 * animateTo ends.
 */
package app.ui.bill

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val variant: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Any variant outside 0 to 3 animates to 0 with the default animation spec.
        when (variant) {
            0 -> animatable.animateTo(100f, animationSpec = tween(durationMillis = 3000, easing = s.D_2.d))
            1 -> animatable.animateTo(1f, animationSpec = tween(durationMillis = 920, easing = s.D_2.a))
            2 -> animatable.animateTo(0.2f, animationSpec = tween(durationMillis = 280))
            3 -> animatable.animateTo(0f, animationSpec = tween(durationMillis = 240))
            else -> animatable.animateTo(0f)
        }
    }
}
