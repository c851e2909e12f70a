/*
 * Renders a top-bar title as a single text call whose size, font family and colour depend on
 * emphasized. An emphasized title uses 18 sp, a family built from a font resource and a fixed
 * constant colour. A plain title uses 17 sp, FontFamily.Default and the current scheme's
 * textColor. Both paths share FontWeight.Title and TextOverflows.Title. As in the other content
 * lambdas, the changed and composer check can call Z() and skip the text.
 */
package app.coupon;

import androidx.compose.runtime.ComposerImpl;

import app.compose.font.FontFamily;
import app.compose.font.FontResources;
import app.compose.font.FontWeight;
import app.compose.graphics.ColorFactory;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ScopeKey;
import app.compose.text.TextOverflows;
import app.ui.common.FontFamilies;
import app.ui.common.TextUnits;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    public final boolean emphasized;
    public final String title;

    public TopBarLambda(boolean emphasized, String title) {
        this.emphasized = emphasized;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ScopeKey scopeKey = CompositionLocals.localScope;
            boolean emphasized = this.emphasized;
            // Example: emphasized true gives TextUnits.sp(18), and false gives sp(17).
            long fontSize = TextUnits.sp(emphasized ? 18 : 17);
            FontWeight.Companion.getClass();
            FontWeight fontWeight = FontWeight.Title;
            FontFamily fontFamily;
            if (emphasized) {
                // The font is loaded from a resource id with null and 14 as the remaining
                // arguments, then wrapped into a family by FontFamilies.fromFont.
                fontFamily = FontFamilies.fromFont(FontResources.font(2131296261, null, 14));
            } else {
                FontFamily.Companion.getClass();
                fontFamily = FontFamily.Default;
            }
            ComposerImpl impl = (ComposerImpl) composer;
            impl.f0(468626225);
            // Only the plain path reads LocalColorScheme through impl.j, inside the f0(468626225)
            // and q(false) pair that surrounds this choice.
            long color = emphasized ? ColorFactory.color(4282203453L)
                    : ((ColorScheme) impl.j(LocalColorScheme.current)).textColor;
            impl.q(false);
            TextOverflows.Companion.getClass();
            int overflow = TextOverflows.Title;
            // The title goes first; the colour, size, weight, family and overflow chosen above are
            // passed in their fixed positions, with 1 placed right after the false flag.
            TextComposable.show(this.title, null, color, fontSize, fontWeight, fontFamily, 0L, null, null, 0L, overflow,
                    false, 1, 0, null, null, impl, 196608, 3120, 120722);
        }
        return Unit.INSTANCE;
    }
}
