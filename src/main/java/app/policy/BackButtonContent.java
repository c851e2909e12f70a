/*
 * Composable content that draws the back-button icon, with one shared instance for the detail
 * screen and one for the dynamic screen. Invoke receives the Composer and an int of change flags,
 * then either skips drawing or emits the icon with ButtonTheme colors and a fixed label. Kind 0
 * and every other kind run the same steps.
 */
package app.policy;

import app.compose.layout.IconComposable;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;

import app.ui.color.ButtonTheme;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonContent
implements Function2 {
    public static final BackButtonContent FOR_DETAIL = new BackButtonContent(0);
    public static final BackButtonContent FOR_DYNAMIC = new BackButtonContent(1);
    public final int kind;

    public BackButtonContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        if (this.kind == 0) {
            Composer composer = (Composer)object;
            ComposerImpl composerImpl;
            // Drawing is skipped only when the low two flag bits equal 2 and composerImpl.F()
            // returns true; Z() is then called instead. With flags 0, for example, the icon is
            // always emitted.
            if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).F()) {
                composerImpl.Z();
            } else {
                ColorScheme colorScheme = CompositionLocals.LocalColorScheme;
                IconComposable.icon(ButtonTheme.colors(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
            }
            return Unit.INSTANCE;
        }
        Composer composer = (Composer)object;
        ComposerImpl composerImpl;
        if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.LocalColorScheme;
            IconComposable.icon(ButtonTheme.colors(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }

}
