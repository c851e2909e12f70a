/*
 * Draws one fixed title text, styled or plain according to a flag captured at construction, as a
 * Composer function returning Unit. If the hint's low two bits are 2 and F() returns true, Z() is
 * called and no text is drawn.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.layout.TextKt;
import app.compose.runtime.Composer;
import app.compose.style.FontFamilyKt;
import app.compose.style.TextUnitKt;
import app.compose.text.FontWeight;
import app.compose.text.ResourceFontKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransferRecordTitle implements Function2 {

    /**
     * True draws at 18 sp with FontWeight.g and a font family from ResourceFontKt.a. False leaves
     * the size, weight and family arguments at zero or null.
     */
    public final boolean isHighlighted;

    public TransferRecordTitle(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    @Override
    public final Object invoke(Object composer, Object runtimeHint) {
        Composer composer2 = (Composer) composer;
        ComposerImpl composerImpl;
        // For example, a hint of 2 or 6 leads to the F() check, while a hint of 1 or 3 goes
        // straight to drawing.
        if ((((Number) runtimeHint).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).F()) {
            composerImpl.Z();
        } else {
            if (this.isHighlighted) {
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                composerImpl2.f0(-1254016346);
                long fontSize = TextUnitKt.getSp(18);
                TextKt.b("资产转移记录", null, 0L, fontSize, FontWeight.g,
                        FontFamilyKt.a(ResourceFontKt.a(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2,
                        199686, 0, 130966);
                composerImpl2.q(false);
            } else {
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                composerImpl2.f0(-1253711523);
                TextKt.b("资产转移记录", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl2, 6, 0, 131070);
                composerImpl2.q(false);
            }
        }
        return Unit.INSTANCE;
    }
}
