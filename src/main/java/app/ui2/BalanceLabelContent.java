/*
 * Draws one fixed Chinese text label through TextComposable.drawText, with one of two styles
 * picked by the flag captured at construction. When $isForPage is true, the label gets a size from
 * ColorUtils.withAlpha(18), the titleWeight font weight and a color converted from a string
 * resource. Otherwise every style argument is left at its zero or null value. Both branches cast
 * the composer to a_2, so any other Composer implementation throws ClassCastException.
 */
package app.ui2;

import app.compose.font.FontWeight;
import app.compose.font.ResourceReader;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionKey;
import app.compose.runtime.CompositionLocals;
import app.compose.text.ColorConverter;
import app.compose.text.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceLabelContent implements Function2 {
    public final boolean $isForPage;

    public BalanceLabelContent(boolean isForPage) {
        this.$isForPage = isForPage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        androidx.compose.runtime.a_2 composerImpl;
        // When the low two bits of the flags argument equal 2 and F() returns true, only Z() is
        // called and no text is drawn; because of &&, F() is consulted only when the bits equal 2.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).F()) {
            composerImpl.Z();
        } else {
            CompositionKey compositionKey = CompositionLocals.colorScheme;
            if (this.$isForPage) {
                androidx.compose.runtime.a_2 composerImpl2 = (androidx.compose.runtime.a_2) composer;
                // Each branch calls f0 with its own fixed number before drawing and q(false) after
                // it, so the two styles never share a number.
                composerImpl2.f0(1252945512);
                long fontSize = ColorUtils.withAlpha(18);
                TextComposable.drawText("数据热度", null, 0L, fontSize, FontWeight.titleWeight, ColorConverter.toColor(ResourceReader.stringRes(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 199686, 0, 130966);
                composerImpl2.q(false);
            } else {
                androidx.compose.runtime.a_2 composerImpl2 = (androidx.compose.runtime.a_2) composer;
                composerImpl2.f0(1253248351);
                TextComposable.drawText("数据热度", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 6, 0, 131070);
                composerImpl2.q(false);
            }
        }
        return Unit.INSTANCE;
    }
}
