/*
 * Draws one fixed title text, styled or plain according to a flag captured at construction. It is
 * a two-argument function that takes a Composer and an integer hint and returns Unit. If the
 * hint's low two bits equal 2 and F() on the composer returns true, it calls Z() and draws no
 * text.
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

public final class AuthRecordTitle implements Function2 {

    /**
     * True draws the text at 18 sp with FontWeight.g and a font family built from
     * ResourceFontKt.a. False passes zero or null for the size, weight and family.
     */
    public final boolean isHighlighted;

    public AuthRecordTitle(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    @Override
    public final Object invoke(Object composer, Object runtimeHint) {
        Composer composer2 = (Composer) composer;
        ComposerImpl composerImpl;
        // Worked example: a hint of 6 gives 6 & 3 = 2, so F() is consulted. A hint of 7 gives 3,
        // so the code goes straight to the text branches.
        if ((((Number) runtimeHint).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).F()) {
            composerImpl.Z();
        } else {
            if (this.isHighlighted) {
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                composerImpl2.f0(-1643409606);
                long fontSize = TextUnitKt.getSp(18);
                TextKt.b("资产授权记录", null, 0L, fontSize, FontWeight.g,
                        FontFamilyKt.a(ResourceFontKt.a(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2,
                        199686, 0, 130966);
                composerImpl2.q(false);
            } else {
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                composerImpl2.f0(-1643104783);
                TextKt.b("资产授权记录", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl2, 6, 0, 131070);
                composerImpl2.q(false);
            }
        }
        return Unit.INSTANCE;
    }

}
