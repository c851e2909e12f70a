/*
 * Draws the membership header as a surface with a 16-unit rounded value and a theme-dependent
 * background. It is filled with a remembered ActivityDescriptionContent built from the colours and
 * the navigator state.
 */
package app.coupon;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.AppIcon;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.compose.shape.Dp;
import app.compose.shape.DpUnits;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MembershipHeaderContent implements Function2 {
    public final MemberColors colors;
    /**
     * Despite its name, navigator is a MutableState2 handed straight to
     * ActivityDescriptionContent.
     */
    public final MutableState2 navigator;

    public MembershipHeaderContent(MemberColors colors, MutableState2 navigator) {
        this.colors = colors;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        // Low two bits equal to 2 with a true F() reduce the call to Z().
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            Alignment alignment = AlignmentCompanion.DEFAULT;
            // roundedShapeInt(16) is passed as the surface's second argument, while the modifier
            // slot stays null.
            Dp dp16 = DpUnits.roundedShapeInt(16);
            MemberColors colors = this.colors;
            // Same colour rule as the member cards: cartoon themes use a fixed ARGB constant,
            // others use their cardBg.
            long bg = colors.isCartoon ? ColorFactory.fromArgb(4294965480L) : colors.cardBg;
            ComposableLambda content = ComposableLambdas.rememberLambda(1986396811, new ActivityDescriptionContent(colors, this.navigator), composer);
            AppIcon.surface(null, dp16, bg, 0L, 0.0F, 0.0F, null, content, composer, 12582912, 121);
        }

        return Unit.INSTANCE;
    }
}
