/*
 * Draws the bill detail title text at size 17 in emphasized weight with a fixed color when the
 * composition runtime invokes it; BillDetailLambdas wraps the singleton as its title lambda.
 */
package ui.emailbill;

import app.color.ColorFactory;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.text.FontWeight;
import app.widgets.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillDetailTitleContent implements Function2 {
    public static final BillDetailTitleContent INSTANCE = new BillDetailTitleContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        androidx.compose.runtime.a_2 skippingComposer;
        // Skips only when changed & 3 equals 2 and F() also returns true; changed 0 or 3 always
        // emits the text.
        if ((((Number) changedArg).intValue() & 3) == 2
                && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
            skippingComposer.Z();
        } else {
            CompositionMarker marker = CompositionLocals.MARKER;
            long fontSize = ColorUtils.fontSize(17);
            FontWeight.COMPANION.getClass();
            FontWeight fontWeight = FontWeight.EMPHASIZED;
            // The size goes through ColorUtils.fontSize and the color through
            // ColorFactory.fromArgb, and the trailing three integers are passed as they stand.
            TextComposable.text("账单详情", null, ColorFactory.fromArgb(4281545523L), fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
        }
        return Unit.INSTANCE;
    }
}
