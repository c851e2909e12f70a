/*
 * Draws the redeem-code dialog card: a rounded, bordered surface coloured with
 * RedeemCodeDialogs.colorAccent, whose content is a remembered RedeemCodeDialogBody. Every field
 * except width is handed on to that body. Width only sets the corner size of the shape and of the
 * border.
 */
package app.coupon;

import app.compose.alignment.Alignment;
import app.compose.alignment.AlignmentCompanion;
import app.compose.draw.Border;
import app.compose.draw.PaddingHelper;
import app.compose.lambda.ComposableLambda;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardContent implements Function2 {
    public final float width;
    public final long color;
    public final boolean clip;
    public final boolean visible;
    public final String title;
    public final Function1 onShow;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function0 onDismiss;

    public CardContent(float width, long color, boolean clip, boolean visible, String title, Function1 onShow, Function0 onClick, boolean enabled, Function0 onDismiss) {
        this.width = width;
        this.color = color;
        this.clip = clip;
        this.visible = visible;
        this.title = title;
        this.onShow = onShow;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        // Low two bits equal to 2 plus a true F() mean only Z() is called and nothing is drawn.
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // The modifier is built in a fixed order: d_2.e with 0.88, then applyShape with a
            // rounded shape of the given width, then a 1-wide border in
            // RedeemCodeDialogs.colorBorder that uses a second rounded shape of that same width.
            Modifier modifier = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 0.88F);
            float width = this.width;
            modifier = PaddingHelper.applyShape(modifier, DpUnits.roundedShape(width));
            Alignment alignment = AlignmentCompanion.DEFAULT;
            modifier = Border.border(modifier, 1, RedeemCodeDialogs.colorBorder, DpUnits.roundedShape(width));
            long accent = RedeemCodeDialogs.colorAccent;
            boolean enabled = this.enabled;
            Function0 onDismiss = this.onDismiss;
            long color = this.color;
            boolean clip = this.clip;
            boolean visible = this.visible;
            String title = this.title;
            Function1 onShow = this.onShow;
            Function0 onClick = this.onClick;
            // The body lambda is remembered under a fixed key. It takes its values in constructor
            // order (color, clip, visible, title, onShow, onClick, enabled, onDismiss), which
            // differs from this class's own field order.
            ComposableLambda content = ComposableLambdas.rememberLambda(-647289490, new RedeemCodeDialogBody(color, clip, visible, title, onShow, onClick, enabled, onDismiss), composer);
            // The surface background is colorAccent, not the color field; color only reaches the
            // body.
            AppIcon.surface(modifier, null, accent, 0L, 0.0F, 8, null, content, composer, 12779904, 90);
        }

        return Unit.INSTANCE;
    }
}
