/*
 * Draws the card surface for one growth content item. invoke builds the outer modifier and picks a
 * background from MemberColors. It then passes AppIcon.surface a composable lambda that wraps a
 * PurchaseDialogContent holding the colours, title, description, item and both actions. That
 * wrapped object supplies everything inside the card; this class supplies only the outer modifier,
 * the colour and the elevation.
 */
package app.coupon;

import androidx.compose.runtime.ComposerImpl;

import app.compose.geometry.Alignment;
import app.compose.geometry.AlignmentCompanion;
import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.AppIcon;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ScopeKey;
import app.compose.shape.DpUnits;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.ui.common.PaddingHelper;

import com.valnoto.monkeyai.data.remote.GrowthContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GrowthItemLambda implements Function2 {
    public final float corner;
    public final MemberColors colors;
    public final String title;
    public final String description;
    public final GrowthContentItem item;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public GrowthItemLambda(float corner, MemberColors colors, String title, String description,
            GrowthContentItem item, Function0 firstAction, Function0 secondAction) {
        this.corner = corner;
        this.colors = colors;
        this.title = title;
        this.description = description;
        this.item = item;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Like the other content lambdas, a low-bits value of 2 together with a true
        // composerImpl.F() leads to Z() and skips building the surface.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ScopeKey scopeKey = CompositionLocals.localScope;
            // The modifier starts from ModifierCompanion.Default, goes through d_2.e with 0.92F,
            // and is then padded by corner converted with DpUnits.dp.
            Modifier cardModifier = PaddingHelper.padding(
                    androidx.compose.foundation.layout.d_2.e(ModifierCompanion.Default, 0.92F),
                    DpUnits.dp(this.corner));
            MemberColors colors = this.colors;
            // A cartoon colour set uses a fixed constant colour, and any other set uses its own
            // cardBg.
            long background = colors.isCartoon ? ColorFactory.color(4294965480L) : colors.cardBg;
            // Sent as the sixth argument of AppIcon.surface; the tonal and colour slots next to it
            // get 0.0F and 0L.
            float elevation = 8;
            AlignmentCompanion alignment = Alignment.Companion;
            Function0 firstAction = this.firstAction;
            Function0 secondAction = this.secondAction;
            String title = this.title;
            String description = this.description;
            GrowthContentItem item = this.item;
            // The content lambda is created under the fixed key -265468332 from locals copied out
            // of the fields, so the wrapper only sees values this object holds.
            AppIcon.surface(cardModifier, null, background, 0L, 0.0F, elevation, null,
                    ComposableLambdas.composable(-265468332,
                            new PurchaseDialogContent(colors, title, description, item, firstAction, secondAction),
                            composer),
                    composer, 12779520, 90);
        }
        return Unit.INSTANCE;
    }
}
