/*
 * Draws one frame of a burst effect for a given progress value. In the early part of the animation
 * a white core glow widens and fades. Every particle then flies outward from the center, drops
 * under a growing downward pull, fades and spins. Implementing Function1<DrawScope, Unit> lets an
 * instance be passed wherever a draw lambda is expected. Progress is meant to rise from 0 toward
 * 1.
 */
package app.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.sin

private class ParticleCanvasDraw(
    private val progress: Float,
    private val particles: List<BurstParticle>

) : Function1<DrawScope, Unit> {
    
    override operator fun invoke(drawScope: DrawScope) {
        val progress = this.progress
        // At progress 0 or below nothing is drawn, so the effect stays invisible before it starts.
        if (progress <= 0f) return
        val cx = drawScope.size.width / 2f
        val cy = drawScope.size.height / 2f
        // coreT falls from 1 to 0 as progress goes from 0 to 0.22; for example, progress 0.11
        // gives coreT 0.5, and past 0.22 the core is gone.
        val coreT = 1f - (progress / 0.22f).coerceIn(0f, 1f)
        if (coreT > 0f) {
            // With coreT 0.5 on a 200 px square, alpha is 0.275 and radius is 0.5 * 110 + 36 = 91.
            val coreAlpha = coreT * 0.55f
            val baseRadius = drawScope.size.minDimension * 0.18f
            // The core glow widens while it fades out
            val radius = (1f - coreT) * (drawScope.size.minDimension * 0.55f) + baseRadius
            drawScope.drawCircle(
                color = Color.White.copy(alpha = coreAlpha),
                radius = radius,
                center = Offset(cx, cy)
            )
        }
        for (it in particles) {
            // Distance grows linearly with progress and the particle's distance, scaled by 72% of
            // the shorter side; for example, distance 1 at progress 0.5 on 200 px gives 72 px.
            val dist = drawScope.size.minDimension * (it.distance * progress) * 0.72f
            val x = cx + cos(it.angle.toDouble()).toFloat() * dist
            // The 220 * progress² term pulls particles downward faster over time, adding 55 px at
            // progress 0.5, since y grows downward.
            val y = cy + sin(it.angle.toDouble()).toFloat() * dist + 220f * progress * progress
            // Alpha falls linearly to 0.15 at progress 1, and the clamp keeps it at 0 or above if
            // progress overshoots.
            val alpha = (1f - progress * 0.85f).coerceIn(0f, 1f)
            // spin counts turns over the whole animation, so spin 1 gives a full 360° turn by
            // progress 1.
            val rot = it.spin * progress * 360f
            // Each particle is drawn rotated around its own center
            drawScope.rotate(degrees = rot, pivot = Offset(x, y)) {
                // Shape 0 is a plain circle, shape 1 a flat rounded bar, and any other value a
                // circle with an outline ring.
                when (it.shape) {
                    0 -> drawScope.drawCircle(
                        color = it.color.copy(alpha = alpha),
                        radius = it.radius,
                        center = Offset(x, y)
                    )
                    1 -> {
                        val w = it.radius * 2f
                        val h = it.radius * 0.8f
                        // The top-left corner is offset by half the width (r) and half the height
                        // (0.4r), so the bar is centered on the rotation pivot.
                        drawScope.drawRoundRect(
                            color = it.color.copy(alpha = alpha),
                            topLeft = Offset(x - it.radius, y - it.radius * 0.4f),
                            size = Size(w, h),
                            cornerRadius = CornerRadius(2f, 2f)
                        )
                    }
                    else -> {
                        drawScope.drawCircle(
                            color = it.color.copy(alpha = alpha),
                            radius = it.radius,
                            center = Offset(x, y)
                        )
                        // The 2 px stroke uses the same radius as the fill, so it straddles the
                        // circle's edge and is drawn at 70% of the particle alpha.
                        drawScope.drawCircle(
                            color = Color(0xFFB8860B).copy(alpha = alpha * 0.7f),
                            radius = it.radius,
                            center = Offset(x, y),
                            style = Stroke(width = 2f)
                        )
                    }
                }
            }
        }
    }
}
