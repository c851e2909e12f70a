package app.ripple;

import app.geometry.Offsets;
import app.geometry.Sizes;

import app.unit.DpUnits;
import app.unit.DpUnitsCompanion;
import app.unit.ScreenDensity;

import app.util.OffsetMath;

public abstract class RippleSizing {

    public static final float extraPadding;
    /**
     * extra padding applied to the radius in the case the ripple should be bounded to the component
     */

    static {
        DpUnitsCompanion companion = DpUnits.Companion;

        // Kept in dp; calculateRadius converts it with the density's toPx.
        extraPadding = 10;
    }

    /**
     * Half the distance of the (width, height) offset, so the ripple reaches the corners. Example:
     * 30 by 40 gives 25, plus 10dp in pixels when bounded.
     */
    public static final float calculateRadius(ScreenDensity density, boolean bounded, long size) {
        float width = Sizes.width(size);
        float height = Sizes.height(size);
        float radius = Offsets.distance(OffsetMath.pack(width, height)) / 2.0F;
        if (bounded) {
            float padding = density.toPx(extraPadding);
            radius += padding;
        }

        return radius;
    }
}
