/*
 * Composable lambda that shows the same title text in one of two styles, chosen by a flag fixed at
 * construction. In developer mode the text gets an 18 sp size, the title weight and an image tint
 * loaded from a resource; otherwise it uses default styling. The same pass-over test on the low
 * two changed bits comes first.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.text.FontWeight;
import app.compose.text.PainterResources;
import app.compose.ui.ColorUtils;
import app.compose.ui.ImageTint;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CertificateDetailContent implements Function2 {
    /**
     * Captured once and never reassigned, so every recomposition of this instance takes the same
     * branch.
     */
    public final boolean $developerMode;

    public CertificateDetailContent(boolean developerMode) {
        this.$developerMode = developerMode;
    }

    @Override
    public final Object invoke(Object amount, Object changedArg) {
        Composer $composer = (Composer) amount;
        ComposerImpl composerImpl;
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) $composer).F()) {
            composerImpl.Z();
        } else {
            CompositionMarker marker = CompositionLocals.marker;
            if (this.$developerMode) {
                ComposerImpl impl = (ComposerImpl) $composer;
                // The two branches pass different integer keys to f0, and each ends with q(false),
                // so the calls stay paired whichever branch runs.
                impl.f0(1942600396);
                long fontSize = ColorUtils.sp(18);
                TextComposable.text("凭证详情", null, 0L, fontSize, FontWeight.titleWeight, ImageTint.of(PainterResources.load(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 199686, 0, 130966);
                impl.q(false);
            } else {
                ((ComposerImpl) $composer).f0(1942903235);
                TextComposable.text("凭证详情", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                ((ComposerImpl) $composer).q(false);
            }
        }
        return Unit.INSTANCE;
    }
}
