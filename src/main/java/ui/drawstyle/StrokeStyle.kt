package ui.drawstyle

import w0.PathEffect
import w0.StrokeCaps
import w0.StrokeJoins

/**
 * Stroke defines a linear contour (straight or curved visible line segment) drawn
 * around an object.
 *
 * @property width Stroke line width, default is 0.0
 * @property miter Stroke miter length as described in [StrokeJoins], default 4.0
 * @property cap Stroke caps describe the decoration at the beginning and end of the stroke
 * (for lines and open contours)
 * @property join Which stroke line joins will be used, as described in [StrokeJoins]
 * @property pathEffect A path effect to apply when filling or stroking a path.
 */
class StrokeStyle(
    val width :Float = 0.0f,
    val miter :Float = 4.0f,
    val cap :StrokeCaps = StrokeCaps.Butt,
    val join :StrokeJoins = StrokeJoins.Miter,
    val pathEffect : PathEffect? = null
) : DrawStyle() {
    /**
     * Two styles are equal only when all five properties match; pathEffect goes through its own
     * equals, so two null effects match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * Hashes the same fields in the same order that equals compares, so equal styles hash alike; a
     * null pathEffect contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Cap and join values other than the listed ones print as Unknown.
        return "Stroke(width=$width, miter=$miter, cap=${when(cap){
            StrokeCaps.Butt-> "Butt"
            StrokeCaps.Round-> "Round"
            StrokeCaps.Square-> "Square"
            else -> "Unknown"
        }}, join=${when(join){
            StrokeJoins.Miter-> "Miter"
            StrokeJoins.Round-> "Round"
            StrokeJoins.Bevel-> "Bevel"
            else -> "Unknown"
        }}, pathEffect=$pathEffect)"
    }

    companion object

}
