/*
 * Steps a burst effect through Shake, Burst and Result phases kept in a shared MutableState. Each
 * run plays the current phase's animations and suspends until they end, then writes the next
 * phase, so one call advances one phase. Idle does nothing, and Result writes no new phase. The
 * phase is written only after its animations finish, so cancelling part-way keeps the phase for a
 * later call to replay.
 */
package app.ui2

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.anim.BurstSettleAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class BurstAnimation(
    private val view: View,
    private val shakeAnimatable: Animatable<Float, AnimationVector1D>,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val fadeOutAnimatable: Animatable<Float, AnimationVector1D>,
    private val burstAnimatable: Animatable<Float, AnimationVector1D>,
    private val resultAnimatable: Animatable<Float, AnimationVector1D>,
    private val stateHolder: MutableState<BurstState>
) {

    suspend fun run(scope: CoroutineScope) {
        when (stateHolder.value) {
            BurstState.Idle -> return
            BurstState.Shake -> {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                // Swing left and right three times before settling back.
                var loopIndex = 0
                // loopIndex 0 to 5 gives targets 14, -14, 14, -14, 14, -14; with the 50 ms return
                // to 0 the shake lasts 6×42+50 = 302 ms.
                while (loopIndex < 6) {
                    val target = if (loopIndex % 2 == 0) 14f else -14f
                    shakeAnimatable.animateTo(target, tween(42))
                    loopIndex++
                }
                shakeAnimatable.animateTo(0f, tween(50))
                stateHolder.value = BurstState.Burst
            }
            BurstState.Burst -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                // Snapping first makes each burst start from fade 0, scale 1 and fade-out 1,
                // whatever values an earlier run left.
                fadeAnimatable.snapTo(0f)
                scaleAnimatable.snapTo(1f)
                fadeOutAnimatable.snapTo(1f)
                scaleAnimatable.animateTo(1.18f, tween(160, easing = s.D_2.a))
                coroutineScope(BurstSettleAnimation(fadeAnimatable, scaleAnimatable, fadeOutAnimatable, 7))
                stateHolder.value = BurstState.Result
            }
            BurstState.Result -> {
                // These run in sequence: the result animation starts only after the 280 ms burst
                // ends, about 700 ms in total.
                burstAnimatable.animateTo(1f, tween(280))
                resultAnimatable.animateTo(1f, tween(420, easing = s.D_2.a))
            }
        }
    }
}
