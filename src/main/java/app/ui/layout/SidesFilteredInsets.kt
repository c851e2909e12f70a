/*
 * Wraps another WindowInsets and passes through only the sides chosen by a bit mask, returning 0
 * for every other side. Start and end first pick the LTR or RTL bit from the layout direction, so
 * one mask can keep a start inset in one direction and drop it in the other. Equality and hashing
 * cover both the wrapped insets and the mask, and toString names the sides that are kept.
 */
package app.ui.layout

import app.ui.unit.Density
import app.ui.unit.ValueWrapper

internal class SidesFilteredInsets(
        private val insets: WindowInsets,
        private val sides: WindowInsetsSides,
) : WindowInsets {

    /**
     * A side passes when its bit shares any bit with the mask, and the wrapped insets are queried
     * only in that case.
     */
    override fun getTop(density: Density): Int =
            if (WindowInsetsSides.Top.value and sides.value != 0) {
                insets.getTop(density)
            } else {
                0
            }

    /**
     * The bit that is tested depends on the direction, and the same direction is passed on
     * unchanged to the wrapped insets.
     */
    override fun getStart(density: Density, layoutDirection: ValueWrapper): Int =
            if (
                WindowInsetsSides.run {
                    if (layoutDirection == ValueWrapper.Ltr) LtrStart else RtlStart
                }.value and sides.value != 0
            ) {
                insets.getStart(density, layoutDirection)
            } else {
                0
            }

    override fun getBottom(density: Density): Int =
            if (WindowInsetsSides.Bottom.value and sides.value != 0) {
                insets.getBottom(density)
            } else {
                0
            }

    override fun getEnd(density: Density, layoutDirection: ValueWrapper): Int =
            if (
                WindowInsetsSides.run {
                    if (layoutDirection == ValueWrapper.Ltr) LtrEnd else RtlEnd
                }.value and sides.value != 0
            ) {
                insets.getEnd(density, layoutDirection)
            } else {
                0
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SidesFilteredInsets) return false

        if (insets != other.insets) return false
        if (sides != other.sides) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal wrappers produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + sides.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("(").append(insets).append(" only ")
        // Lists every side whose bits are all set in the mask
        val sidesText = StringBuilder()
        // Unlike the getters, which accept any shared bit, this names a side only when all of its
        // bits are set in the mask.
        if ((sides.value and WindowInsetsSides.Start.value) == WindowInsetsSides.Start.value) {
            WindowInsetsSides.appendSide(sidesText, "Start")
        }
        if ((sides.value and WindowInsetsSides.Left.value) == WindowInsetsSides.Left.value) {
            WindowInsetsSides.appendSide(sidesText, "Left")
        }
        if ((sides.value and WindowInsetsSides.Top.value) == WindowInsetsSides.Top.value) {
            WindowInsetsSides.appendSide(sidesText, "Top")
        }
        if ((sides.value and WindowInsetsSides.End.value) == WindowInsetsSides.End.value) {
            WindowInsetsSides.appendSide(sidesText, "End")
        }
        if ((sides.value and WindowInsetsSides.Right.value) == WindowInsetsSides.Right.value) {
            WindowInsetsSides.appendSide(sidesText, "Right")
        }
        if ((sides.value and WindowInsetsSides.Bottom.value) == WindowInsetsSides.Bottom.value) {
            WindowInsetsSides.appendSide(sidesText, "Bottom")
        }
        sb.append("WindowInsetsSides(").append(sidesText.toString()).append(')')
        sb.append(")")
        return sb.toString()
    }
}
