/*
 * Immutable value holding four alpha levels, for dragged, focused, hovered and pressed ripple
 * states, with value-based equality, hashing and a readable string form.
 */
package app.ripple;

import app.common.StringUtils;

public final class RippleAlpha {

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    public final float draggedAlpha;

    public final float focusedAlpha;

    public final float hoveredAlpha;

    public final float pressedAlpha;

    @Override
    public final String toString() {
        return StringUtils.closeWithFloat(new StringBuilder("RippleAlpha(draggedAlpha=").append(this.draggedAlpha).append(", focusedAlpha=").append(this.focusedAlpha)
                .append(", hoveredAlpha=").append(this.hoveredAlpha).append(", pressedAlpha="), this.pressedAlpha, ')');
    }

    @Override
    public final int hashCode() {
        // Chains the first three fields through StringUtils.combineHash with multiplier 31, then
        // adds the hash of pressedAlpha, so all four fields feed the result.
        int result = StringUtils.combineHash(StringUtils.combineHash(Float.hashCode(this.draggedAlpha) * 31, 31, this.focusedAlpha), 31, this.hoveredAlpha);
        return Float.hashCode(this.pressedAlpha) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RippleAlpha)) return false;
        RippleAlpha that = (RippleAlpha) other;
        // Equal only when the other object is a RippleAlpha and all four alphas match by primitive
        // float comparison.
        return this.draggedAlpha == that.draggedAlpha && this.focusedAlpha == that.focusedAlpha && this.hoveredAlpha == that.hoveredAlpha && this.pressedAlpha == that.pressedAlpha;
    }
}
