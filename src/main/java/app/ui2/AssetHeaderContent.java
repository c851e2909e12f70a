/*
 * Composable body that draws one fixed literal text, with a modifier built by a_2.p from 16 and
 * 14, a size of 15 sp and weight FontWeight.g. The boolean only chooses the text color. True gives
 * a fixed color made by ColorFactory.d. False gives field d of the current LocalColorScheme.
 */
package app.ui2;

import app.compose.layout.LocalColorScheme;
import app.compose.layout.TextComposable;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.theme.Dimens;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import m1.Alignment;
import m1.AlignmentCompanion;
import p0.Modifier;
import p0.ModifierCompanion;
import w0.ColorFactory;
import e1.FontWeight;

public final class AssetHeaderContent implements Function2 {
    /**
     * Despite its name, this flag carries no text. It is read only to choose between the fixed
     * color and the scheme color.
     */
    public final boolean text;

    public AssetHeaderContent(final boolean text) {
        this.text = text;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ComposerImpl composerImpl;
        if ((((Number) o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            final ColorScheme colorScheme = CompositionLocals.a;
            final Alignment alignment = AlignmentCompanion.b;
            final Modifier modifier = androidx.compose.foundation.layout.a_2.p(ModifierCompanion.b, 16, 14);
            final long fontSize = Dimens.sp(15);
            FontWeight.b.getClass();
            final FontWeight fontWeight = FontWeight.g;
            final ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.f0(1754358219);
            // Example: true applies ColorFactory.d to the literal constant, so the color never
            // changes. False reads LocalColorScheme through the composer, so the color tracks the
            // provided scheme.
            final long color = this.text
                    ? ColorFactory.d(4281545523L)
                    : ((app.compose.layout.ColorScheme) composerImpl2.j(LocalColorScheme.a)).d;
            composerImpl2.q(false);
            // Only the text, modifier, color, size and weight are supplied. Every other argument
            // is a null, zero or false placeholder, and the trailing ints are passed as given.
            TextComposable.b(
                    "\u5f00\u901a\u6211\u7684\u8d44\u4ea7\u6570\u636e\u786e\u6743",
                    modifier,
                    color,
                    fontSize,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl2,
                    199734,
                    0,
                    131024);
        }
        return Unit.INSTANCE;
    }
}
