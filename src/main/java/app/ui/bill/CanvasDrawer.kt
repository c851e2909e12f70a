/*
 * Paints a horizontal progress bar into a DrawScope, and an instance is itself a (DrawScope) ->
 * Unit, so it can be passed anywhere a draw lambda is expected. Mode 0 draws a translucent track
 * with a fill over it. Any other mode draws a track, then a fill only when fraction is positive,
 * then a thin black outline over both. In both modes the fill starts at the left edge and its
 * width is size.width times fraction.
 */
package app.ui.bill

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Draws a rounded progress bar filled up to the given fraction.
class CanvasDrawer(
    val fraction: Float,
    val mode: Int
) : (DrawScope) -> Unit {
    /**
     * Each drawRoundRect paints over the ones before it, and size is the DrawScope's own canvas
     * size, so the bar always spans the whole draw area.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            when (mode) {
                0 -> {
                    val baseColor = Color.LightGray.copy(alpha = 0.3f)
                    val trackSize = Size(size.width, size.height)
                    val radius = 4.dp.toPx()
                    drawRoundRect(
                        color = baseColor,
                        size = trackSize,
                        cornerRadius = CornerRadius(radius)
                    )

                    val arcColor = Color(0xFF4CAF50)
                    // The fill grows from the left in proportion to fraction: on a 200px-wide
                    // canvas, fraction 0.25 gives a 50px fill, and fraction 0 still issues a
                    // zero-width draw.
                    val progressSize = Size(size.width * fraction, size.height)
                    val arcSize = 4.dp.toPx()
                    drawRoundRect(
                        color = arcColor,
                        size = progressSize,
                        cornerRadius = CornerRadius(arcSize)
                    )
                }

                else -> {
                    val cornerRadius = CornerRadius(6.dp.toPx())
                    val width = 0.5.dp.toPx()

                    drawRoundRect(
                        color = Color(0xFFD8D8D8),
                        size = Size(size.width, size.height),
                        cornerRadius = cornerRadius
                    )
                    // A zero or negative fraction leaves only the track and the outline.
                    if (fraction > 0f) {
                        val fillSize = Size(size.width * fraction, size.height)
                        drawRoundRect(
                            color = Color(0xFFFF8F29),
                            size = fillSize,
                            cornerRadius = cornerRadius
                        )
                    }

                    // The outline is drawn last so that its stroke sits on top of the fill's
                    // edges.
                    drawRoundRect(
                        color = Color.Black,
                        size = Size(size.width, size.height),
                        cornerRadius = cornerRadius,
                        style = Stroke(width = width)
                    )
                }
            }
        }
    }
}
