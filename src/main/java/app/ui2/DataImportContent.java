/*
 * Composable text for a data-import label that draws one fixed string at 20sp. Its color and
 * weight both follow isImport: true gives a fixed dark grey with emphasized weight, and false
 * gives the scheme's contentColor with regular weight. The color is read between f0(-2022611790)
 * and q(false). If the changed bits and F() allow it, Z() runs instead of drawing the text.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.TextComposable;
import app.graphics.ColorFactory;
import app.text.FontWeight;
import app.unit.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataImportContent implements Function2 {
    public final boolean isImport;

    public DataImportContent(boolean isImport) {
        this.isImport = isImport;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer p = (Composer) arg1;
        int changed = ((Number) arg2).intValue();

        // For example, changed = 6 gives 6 & 3 = 2, so F() is checked and may lead to Z(). changed
        // = 1 gives 1, so the text is always drawn.
        if ((changed & 3) == 2 && ((ComposerImpl) p).F()) {
            ((ComposerImpl) p).Z();
        } else {
            ColorScheme localScheme = CompositionLocals.current;
            ComposerImpl composer = (ComposerImpl) p;

            composer.f0(-2022611790);

            boolean isImport = this.isImport;

            // Fixed dark grey when active, otherwise the theme's color.
            long color = isImport
                    ? ColorFactory.color(0xFF3D3D3DL)
                    : ((app.compose.layout.ColorScheme) composer.j(LocalColorScheme.provider)).contentColor;
            composer.q(false);

            // The size is fixed at 20sp whichever branch is taken, so only the color and weight
            // differ between the two states.
            long fontSize = ColorUtils.sp(20);
            FontWeight weight;
            if (isImport) {
                weight = FontWeight.emphasized;
            } else {
                weight = FontWeight.regular;
            }

            // Only the text, color, size and weight are set here. Every other slot gets null, 0,
            // 0L or false.
            TextComposable.Text("数据导入", null, color, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131026);
        }
        return Unit.INSTANCE;
    }
}
