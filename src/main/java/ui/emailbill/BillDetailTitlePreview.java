/*
 * Draws the same title string as BillDetailTitleContent but passes 0L for color and size and null
 * for weight; BillDetailLambdas uses it as the subtitle lambda.
 */
package ui.emailbill;

import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillDetailTitlePreview implements Function2 {
    public static final BillDetailTitlePreview INSTANCE = new BillDetailTitlePreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        androidx.compose.runtime.a_2 skippingComposer;
        if ((((Number) changedArg).intValue() & 3) == 2
                && (skippingComposer = (androidx.compose.runtime.a_2) composer).F()) {
            skippingComposer.Z();
        } else {
            CompositionMarker marker = CompositionLocals.MARKER;
            // Only the text and composer carry values, with 6, 0 and 131070 as the trailing
            // integers.
            TextComposable.text("账单详情", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
