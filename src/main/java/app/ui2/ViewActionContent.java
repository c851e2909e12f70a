/*
 * Composable label content that draws a fixed short string at 12sp in the stored tint, with
 * padding built from 14 and 4. If the low two bits of changed equal 2 and F() returns true, Z()
 * runs and nothing is drawn.
 */
package app.ui2;

import app.compose.layout.TextComposable;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import androidx.compose.runtime.ComposerImpl;
import app.ui.alignment.Alignment;
import app.ui.alignment.AlignmentCompanion;
import app.ui.modifier.ModifierCompanion;
import app.unit.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewActionContent implements Function2 {
    public final long tint;


    public ViewActionContent(long tint) {
        this.tint = tint;
    }


    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer p = (Composer) arg1;
        ComposerImpl $composer;
        int changed = ((Number) arg2).intValue();


        // $composer is assigned only when the first test passes, and it is used only in that
        // branch. For example, changed = 2 checks F(), while changed = 0 always draws.
        if (((changed & 0x3) == 2) && ($composer = (ComposerImpl) p).F()) {

            $composer.Z();
        } else {

            ColorScheme localScheme = CompositionLocals.current;
            long fontSize = ColorUtils.sp(12);
            Alignment alignment = AlignmentCompanion.standard;
            long tint = this.tint;

            // Only the text, modifier, color and size are set here. The remaining slots get null,
            // 0, 0L or false.
            TextComposable.Text("查看", androidx.compose.foundation.layout.a_2.p(ModifierCompanion.instance, 14, 4), tint, fontSize, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, p, 3126, 0, 131056);
        }


        return Unit.INSTANCE;
    }
}
