/*
 * Derives width-limited constraints from incoming ones, and recognises the three ConstraintModes
 * values that let a bounded width apply. coerceConstraints calls isSupportedMode to decide whether
 * the incoming max width is used.
 */
package app.ui3;

import app.compose.math.DensityConverter;
import app.compose.text.ConstraintModes;
import app.compose.unit.ConstraintsFactory;
import app.compose.unit.ConstraintsUtil;
import kotlin.ranges.RangesKt;

public abstract class Constraints {
    public static final long coerceConstraints(long constraints, boolean bounded, int mode, float width) {
        ConstraintsFactory constraintsFactory = ConstraintsUtil.factory;
        // The limit is the incoming max width only if width is bounded and either bounded is true
        // or mode is supported; otherwise it is Integer.MAX_VALUE. With min 0 and max 300, a width
        // of 412.6 rounds to 413 and is clamped to 300.
        int maxWidthLimit = (bounded || isSupportedMode(mode)) && ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.getMaxWidth(constraints) : Integer.MAX_VALUE;
        int maxWidth;
        if (ConstraintsUtil.getMinWidth(constraints) != maxWidthLimit) {
            maxWidth = RangesKt.coerceIn(DensityConverter.roundToInt(width), ConstraintsUtil.getMinWidth(constraints), maxWidthLimit);
        } else {
            maxWidth = maxWidthLimit;
        }
        int maxHeight = ConstraintsUtil.getMaxHeight(constraints);
        constraintsFactory.getClass();
        return ConstraintsFactory.create(0, maxWidth, 0, maxHeight);
    }

    public static final boolean isSupportedMode(int mode) {
        ConstraintModes.INSTANCE.getClass();
        if (mode != ConstraintModes.MIN_MODE) {
            ConstraintModes.INSTANCE.getClass();
            if (mode != ConstraintModes.MAX_MODE) {
                ConstraintModes.INSTANCE.getClass();
                if (mode != ConstraintModes.FIXED_MODE) {
                    return false;
                }
            }
        }
        return true;
    }
}
