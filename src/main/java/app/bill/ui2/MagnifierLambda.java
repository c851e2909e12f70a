/*
 * Function1 whose kind selects one of three size-related jobs, each using the stored density and
 * state. Kind 0 turns a measured IntSize into a usable width, kind 1 builds a MagnifierElement
 * around a Function0, and kind 2 rounds an Offset to whole pixels and stores it as an IntSize.
 * Kind 1 wires a kind 2 instance in as the element's size callback.
 */
package app.bill.ui2;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import unit.AlignmentCompanion;
import unit.BiasAlignment;
import unit.Density;
import unit.IntSize;
import unit.Offset;

import magnifier.LegacyMagnifierStyle;
import magnifier.MagnifierDefaults;
import magnifier.MagnifierStyle;
import magnifier.ModernMagnifierStyle;

import holder.FunctionHolder;

import graphics.Shape;

public final class MagnifierLambda implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState2 sizeState;

    public MagnifierLambda(Density density, MutableState2 sizeState, int kind) {
        this.kind = kind;
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;
        MutableState2 set = this.sizeState;
        Density density = this.density;
        switch (kind) {
            case 0:
                long packed = ((IntSize) o).packed;
                float width = (float) ((int) (packed >> 32));
                BiasAlignment biasAlignment = AlignmentCompanion.Center;
                // Subtracts 36 and 24 converted to pixels and clamps at zero: at density 2 a width
                // of 300 leaves 180, while 100 would give -20 and becomes 0.
                width = RangesKt.coerceAtLeast(width - density.toPx(36) - density.toPx(24), 0.0f);
                set.setValue(width);
                return Unit.INSTANCE;
            case 1:
                Function0 function = (Function0) o;
                FunctionHolder keyHolder = new FunctionHolder(0, function);
                // The new kind 2 instance shares this density and state, so sizes it receives from
                // the element land in the same state.
                MagnifierLambda magnifierLambda = new MagnifierLambda(density, set, 2);
                Shape magnifierDefaultShape = MagnifierDefaults.DefaultShape;
                MagnifierStyle magnifierStyle = Build.VERSION.SDK_INT == 28 ? LegacyMagnifierStyle.INSTANCE : ModernMagnifierStyle.INSTANCE;
                Offset.Companion.getClass();
                long unspecified = Offset.Unspecified;
                BiasAlignment biasAlignment2 = AlignmentCompanion.Center;
                float defaultSize = AlignmentCompanion.DefaultSize;
                float f = defaultSize;
                MagnifierElement element = new MagnifierElement(keyHolder, null, magnifierLambda, Float.NaN, true, unspecified, defaultSize, f, true, magnifierStyle, null);
                return element;
            default:
                long offsetPacked = ((Offset) o).packed;
                float x = Offset.unpackX(offsetPacked);
                int roundedX = density.roundToPx(x);
                float y = Offset.unpackY(offsetPacked);
                // x goes into the upper 32 bits and y into the lower 32; masking y stops a
                // negative value's sign bits from overwriting x. At density 2, an offset of 10 and
                // 5 packs as 20 and 10.
                long size = ((long) roundedX) << 32 | density.roundToPx(y) & 0xFFFFFFFFL;
                set.setValue(new IntSize(size));
                return Unit.INSTANCE;
        }
    }
}
