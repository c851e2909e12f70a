/*
 * Draws fixed title text at 20 sp, styled by the captured $scanned flag. true gives a fixed colour
 * and emphasized weight; false gives the theme's onSurface colour and normal weight. When the
 * composer reports no change and may skip, it skips to the group end.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.common.TextSizes;
import app.compose.layout.TextComposable;
import app.compose.layout.ThemeColors;
import app.compose.layout.ThemeLocals;
import app.compose.runtime.ComposerHandle;
import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.CompositionLocals;
import app.graphics.ColorFactory;
import app.text.TextWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecordTitleContent implements Function2 {
    public final boolean $scanned;

    public RecordTitleContent(boolean z) {
        this.$scanned = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Low bits equal to 2 mean the caller saw no change; only then, and while the composer is
        // skipping, is the earlier output kept.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) ((ComposerHandle) obj)).getSkipping()) {
            CompositionLocalKey localKey = CompositionLocals.colorScheme;
            ComposerImpl composer = (ComposerImpl) ((ComposerHandle) obj);
            composer.f0(860630867);
            boolean z = this.$scanned;
            // The fixed colour is built from a literal by ColorFactory.colorOf; only the false
            // branch reads the theme.
            long textColor = z ? ColorFactory.colorOf(4282203453L) : ((ThemeColors) composer.consume(ThemeLocals.colors)).onSurface;
            composer.q(false);
            long fontSize = TextSizes.sp(20);
            TextWeight fontWeight;
            if (z) {
                fontWeight = TextWeight.emphasized;
            } else {
                fontWeight = TextWeight.normal;
            }
            TextComposable.text("发放记录", null, textColor, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131026);
        } else {
            ((ComposerImpl) ((ComposerHandle) obj)).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
