/*
 * Draws a rounded member-card surface and fills it with a remembered CouponDialogContent2 built
 * from the same colors and onClick. The corner size comes from containerHeight, and the background
 * depends on the MemberColors theme.
 */
package app.coupon;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.draw.PaddingHelper;
import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.AppIcon;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.shape.DpUnits;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackgroundContainer implements Function2 {
    public final float containerHeight;
    public final MemberColors colors;
    public final Function0 onClick;

    public BackgroundContainer(float containerHeight, MemberColors colors, Function0 onClick) {
        this.containerHeight = containerHeight;
        this.colors = colors;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        // When the low two bits of the changed argument equal 2 and F() returns true, only Z()
        // runs and no surface is emitted. Any other value takes the drawing path.
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // ModifierCompanion.INSTANCE goes through d_2.e with 0.92 first, then through
            // applyShape with a rounded shape sized by containerHeight.
            Modifier modifier = PaddingHelper.applyShape(androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 0.92F), DpUnits.roundedShape(this.containerHeight));
            MemberColors colors = this.colors;
            // Cartoon themes get a fixed ARGB constant; every other theme uses its cardBg.
            long bg = colors.isCartoon ? ColorFactory.fromArgb(4294965480L) : colors.cardBg;
            Alignment alignment = AlignmentCompanion.DEFAULT;
            AppIcon.surface(modifier, null, bg, 0L, 0.0F, 8, null, ComposableLambdas.rememberLambda(1475432590, new CouponDialogContent2(colors, this.onClick), composer), composer, 12779520, 90);
        }

        return Unit.INSTANCE;
    }
}
