/*
 * Draws a crossfade between two optional painters, timed from the first draw call rather than from
 * construction. Each call to i computes the elapsed fraction of duration and splits alpha between
 * startPainter and endPainter. Until that fraction reaches 1, it increments progressState; once it
 * does, it drops startPainter and from then on draws only endPainter. drawPainter scales each
 * painter by easing against the canvas and centers it with a temporary translation. The size that
 * h reports is fixed in init, while a and b store the alpha and color filter that every later draw
 * uses.
 */
package app.crossfade

import B0.c_2
import N0.m_2
import N0.n_2
import U4.f5_2
import androidx.compose.runtime.d_2
import app.compose.runtime.h1_2
import app.compose.runtime.s0_2
import kotlin.math.max
import kotlin.ranges.coerceIn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import w0.B_2
import ui.drawstyle.f_2

/**
 * A painter that fades from the start painter to [endPainter] over [duration],
 * scaling each painter with [easing].
 *
 * A packed size of 9205357640488583168L marks an unspecified size.
 */
public class CrossfadePainter(
    startPainter: c_2?,
    private val endPainter: c_2?,
    private val easing: n_2 = m_2.c,
    private val duration: Duration = 200.milliseconds,
    private val timeSource: TimeSource = TimeSource.Monotonic,
    private val reverse: Boolean = true,
    matchEnd: Boolean = false,
) : c_2() {

    /**
     * Held in a var so it can be set to null once the fade completes, after which only endPainter
     * is drawn.
     */
    private var startPainter: c_2? = startPainter
    /**
     * Counter that i increments after every frame drawn before the fade completes.
     */
    private val progressState: s0_2 = d_2.g(0)
    /**
     * Null until the first call to i, so the fade's clock starts at the first draw.
     */
    private var startTime: TimeMark? = null
    private var finished: Boolean = false
    private var alpha: Float = 1f
    private var colorFilter: B_2? = null

    /**
     * Computed once in init from both painters' sizes; h returns it unchanged.
     */
    private val intrinsicSize: Long

    init {
        // A missing painter counts as a zero size.
        val startSize = startPainter?.h() ?: 0L
        val endSize = endPainter?.h() ?: 0L
        // Compared with the unspecified marker from the class doc; a null painter's 0L therefore
        // counts as specified.
        val startSpecified = startSize != 9205357640488583168L
        val endSpecified = endSize != 9205357640488583168L

        // With both sizes specified, each dimension is the larger of the two, with width in the
        // high 32 bits and height in the low 32 bits as float bits; e.g. start 100x40 and end
        // 60x80 give 100x80.
        intrinsicSize = if (startSpecified && endSpecified) {
            val width = max(
                Float.fromBits((startSize shr 32).toInt()),
                Float.fromBits((endSize shr 32).toInt())
            )
            val height = max(
                Float.fromBits((startSize and 0xffffffffL).toInt()),
                Float.fromBits((endSize and 0xffffffffL).toInt())
            )
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        } else if (matchEnd) {
            // With matchEnd, startSize wins if specified, else endSize if specified, and v0.i.c
            // only when neither is.
            if (!startSpecified) {
                if (endSpecified) {
                    endSize
                } else {
                    v0.i.c
                }
            } else {
                startSize
            }
        } else {
            // Without matchEnd, any unspecified size yields v0.i.c.
            v0.i.c
        }
    }

    /**
     * Stored and multiplied into both painters' alpha in i.
     */
    override fun a(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    /**
     * Stored and passed to every painter.g call in drawPainter.
     */
    override fun b(colorFilter: B_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun h(): Long {
        return intrinsicSize
    }

    override fun i(drawScope: f_2) {
        // After the fade, only endPainter is drawn, at the full stored alpha.
        if (finished) {
            drawPainter(
                drawScope = drawScope,
                painter = endPainter,
                alpha = alpha
            )
            return
        }

        val startedAt = startTime ?: run {
            val new = timeSource.markNow()
            startTime = new
            new
        }
        // Elapsed milliseconds over duration; e.g. 50 ms of the default 200 ms gives 0.25.
        val durationFraction = startedAt.elapsedNow().inWholeMilliseconds.toFloat() / duration.inWholeMilliseconds.toFloat()
        val endAlpha = (durationFraction.coerceIn(0f, 1f)) * alpha
        // With reverse, the two alphas sum to alpha: at fraction 0.25 and alpha 1, start draws at
        // 0.75 and end at 0.25; without reverse the start stays fully visible beneath the end.
        val startAlpha = if (reverse) {
            alpha - endAlpha
        } else {
            alpha
        }
        // Set before drawing, so the next call takes the early return while this frame still draws
        // both painters.
        finished = durationFraction >= 1f
        drawPainter(
            drawScope = drawScope,
            painter = startPainter,
            alpha = startAlpha
        )
        drawPainter(
            drawScope = drawScope,
            painter = endPainter,
            alpha = endAlpha
        )
        if (finished) {
            startPainter = null
        } else {
            // Bump the state so that the next frame gets drawn.
            val tick = progressState as h1_2
            tick.i(tick.h() + 1)
        }
    }

    private fun drawPainter(drawScope: f_2, painter: c_2?, alpha: Float) {
        // Skips null painters and zero alpha, such as endPainter on a frame at fraction 0 or
        // startPainter at the end of a reversed fade.
        if(painter == null || alpha <= 0f) {
            return
        }

        // Scale with easing
        val canvasSize = drawScope.c()
        val imageSize = painter.h()
        // Easing scaling applies only when both the painter's and the canvas's sizes are specified
        // and fail v0.i.e; otherwise the painter is given the canvas size.
        val scaledSize = if (
            imageSize != 9205357640488583168L && !v0.i.e(imageSize) &&
            canvasSize != 9205357640488583168L && !v0.i.e(canvasSize)
        ) {
            f5_2.a(imageSize, easing.a(imageSize, canvasSize))
        } else {
            canvasSize
        }

        // Without a usable canvas size no centering offset can be computed, so the painter draws
        // unshifted.
        if (canvasSize == 9205357640488583168L || v0.i.e(canvasSize)) {
            painter.g(drawScope, scaledSize, alpha, colorFilter)
        } else {
            // Center the scaled painter inside the canvas.
            val dX = (Float.fromBits((canvasSize shr 32).toInt()) - Float.fromBits((scaledSize shr 32).toInt())) / 2
            val dY = (Float.fromBits((canvasSize and 0xffffffffL).toInt()) - Float.fromBits((scaledSize and 0xffffffffL).toInt())) / 2
            drawScope.n0().a.l(dX, dY, dX, dY)
            // The finally call repeats l with negated offsets even if drawing throws, so later
            // drawing in this scope is not left shifted.
            try {
                painter.g(drawScope, scaledSize, alpha, colorFilter)
            } finally {
                drawScope.n0().a.l(-dX, -dY, -dX, -dY)
            }
        }
    }

}
