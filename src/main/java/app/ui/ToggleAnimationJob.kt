/*
 * Runs one toggle animation as a suspending job whose mode is fixed by the constructor used. Mode
 * 0 springs an animator to the target, then writes the target into an offset cell and clears
 * isAnimating. Any other mode drives an animation player. If the player is not already animating,
 * it first snaps progress to the start of the play direction, then sets isAnimating and runs an
 * animate block. Both player steps go through MutationGuard with the player's mutex.
 */
package app.ui

import app.animation.AlphaAnimator
import app.animation.AnimationSpecs
import app.compose.runtime.FloatCell
import app.compose.runtime.MutableState2
import app.compose.runtime.ValueCell
import app.coroutines.WorkScope
import app.mutation.MutationGuard
import app.player.AnimateBlock
import app.player.AnimationPlayer
import app.player.CancelMode
import app.player.ClipRange
import app.player.SnapToBlock
import app.tasks.OffsetSetters
import com.airbnb.lottie.e_2

/**
 * 执行当前动画流程中的任务。
 */
class ToggleAnimationJob private constructor(
    val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val targetValue: Float,
    private val isAnimating: MutableState2
) : suspend (WorkScope) -> Unit {

    /**
     * Mode 1: first slot holds the player, second holds the composition to animate.
     */
    constructor(player: AnimationPlayer, composition: e_2?, targetValue: Float, isAnimating: MutableState2) :
        this(1, player, composition, targetValue, isAnimating)

    /**
     * Mode 0: first slot holds the animator, second holds the offset cell.
     */
    constructor(animatable: AlphaAnimator, targetValue: Float, offsetState: FloatCell, isAnimating: MutableState2) :
        this(0, animatable, offsetState, targetValue, isAnimating)

    /**
     * 执行当前动画流程中的任务。
     */
    override suspend fun invoke(scope: WorkScope) {
        // Every mode other than 0 falls through to the player path.
        when (mode) {
            0 -> {
                // 处理弹簧动画的切换
                val springSpec = AnimationSpecs.defaultSpring(6, null)
                (first as AlphaAnimator).animateTo(targetValue, springSpec)
                // Runs only after animateTo returns, so isAnimating stays true for the whole
                // spring.
                OffsetSetters.setOffsetX(second as FloatCell, targetValue)
                isAnimating.setValue(false)
                return
            }
        }

        val player = first as AnimationPlayer
        // The reset snap happens only when no animation is running; a call during an animation
        // continues from the current progress.
        if (!(isAnimating.getValue() as Boolean)) {
            val composition = (player.compositionState as ValueCell).getValue() as e_2?
            val clipRange = (player.clipSpecState as ValueCell).getValue() as ClipRange?
            val speed = ((player.speedState as ValueCell).getValue() as Number).toFloat()
            // 根据播放方向选择重置到的进度
            var progress = 0.0f
            // Traced cases: forward speed with no composition gives 0; forward with a composition
            // gives the clip start, or 0 without a clip; reverse with a composition gives the clip
            // end, or 1 without a clip; reverse with no composition gives 1.
            if (!(speed < 0.0f) || composition != null) {
                if (composition != null) {
                    if (!(speed < 0.0f)) {
                        if (clipRange != null) {
                            progress = clipRange.startProgress()
                        }
                    } else if (clipRange != null) {
                        progress = clipRange.endProgress()
                    } else {
                        progress = 1.0f
                    }
                }
            } else {
                progress = 1.0f
            }
            val currentComposition = (player.compositionState as ValueCell).getValue() as e_2?
            val changed = !(progress == ((player.progressState as ValueCell).getValue() as Number).toFloat())
            MutationGuard.mutate(player.mutex, SnapToBlock(player, currentComposition, progress, changed, null))
        }
        isAnimating.setValue(true)
        val composition = second as e_2?
        val progress = ((player.progressState as ValueCell).getValue() as Number).toFloat()
        val cancelMode = CancelMode.Immediately
        val iteration = player.currentIteration()
        MutationGuard.mutate(player.mutex, AnimateBlock(player, iteration, targetValue, composition, progress, cancelMode, null))
    }
}
