/*
 * Stateless composable body, shared through the INSTANCE singleton, that draws one fixed literal
 * text at 18 sp with weight FontWeight.i. ShareMediaComposables wraps this instance as its
 * emptyLambda.
 */
package app.ui2;

import app.compose.runtime.Composer;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.CompositionLocals;
import app.compose.layout.TextComposable;
import app.theme.Dimens;
import androidx.compose.runtime.ComposerImpl;
import e1.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnChainCertificateContent implements Function2 {
    public static final OnChainCertificateContent INSTANCE = new OnChainCertificateContent();

    public OnChainCertificateContent() {
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer;
        composer = (Composer) o;
        ComposerImpl composerImpl;
        // Example: a mask of 2 has low bits 0b10, so the body is skipped whenever F() on the
        // composer returns true. Masks of 0, 1 or 3 always draw.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            final ColorScheme colorScheme = CompositionLocals.a;
            final long fontSize = Dimens.sp(18);
            FontWeight.b.getClass();
            // Only the text, size and weight are set here. The modifier is passed as null and the
            // color as 0L.
            TextComposable.b(
                    "\u94fe\u4e0a\u51ed\u8bc1",
                    null,
                    0L,
                    fontSize,
                    FontWeight.i,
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
                    composer,
                    199686,
                    0,
                    131030);
        }
        return Unit.INSTANCE;
    }
}
