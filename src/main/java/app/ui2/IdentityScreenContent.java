/*
 * Stateless singleton composable that draws one fixed heading text at 18 sp with the heading font
 * weight. It does nothing when the composer signals it may skip.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.layout.TextComposable;
import app.compose.runtime.Composer;
import app.compose.text.FontWeight;
import app.compose.unit.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdentityScreenContent implements Function2 {
    public static final IdentityScreenContent INSTANCE = new IdentityScreenContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            // ColorUtils.toSp turns 18 into the size value that TextComposable.text expects.
            long fontSize = ColorUtils.toSp(18);
            // The text is a fixed literal. The null and zero arguments and the trailing integers
            // are passed unchanged to TextComposable.text.
            TextComposable.text("\u521b\u5efa\u94fe\u4e0a\u8eab\u4efd", null, 0L, fontSize, FontWeight.heading, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        }
        return Unit.INSTANCE;
    }
}
