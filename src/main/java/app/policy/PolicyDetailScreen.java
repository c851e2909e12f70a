/*
 * Composable content that draws a fixed label as medium-weight text unless the change flags allow
 * skipping.
 */
package app.policy;

import app.compose.layout.TextComposable;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;

import app.font.FontWeight;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PolicyDetailScreen
implements Function2 {
    public static final PolicyDetailScreen INSTANCE = new PolicyDetailScreen();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ComposerImpl composerImpl;
        // Skips only when the low two flag bits are 2 and composerImpl.F() returns true, calling
        // Z() instead; otherwise it emits the text with every other style argument left at zero,
        // null or false and fixed flag masks.
        if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.LocalColorScheme;
            TextComposable.text("\u653f\u7b56\u8be6\u60c5", null, 0L, 0L, FontWeight.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
        }
        return Unit.INSTANCE;
    }

}
