/*
 * Lays out the membership screen as a BillCardLayout scaffold with the shared background colour, a
 * MembershipCardContent top bar and a MembershipCardContent2 body. Both lambdas are remembered
 * under distinct fixed keys. Both receive the same view model and NavController, so top bar and
 * body act on one shared pair.
 */
package app.coupon;

import app.compose.foundation.ScrollState;
import app.compose.graphics.ColorPalette;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.BillCardLayout;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.navigation.NavController;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MembershipContentLayout implements Function2 {
    public final boolean showBackButton;
    public final MemberViewModel inviteCallback;
    public final boolean showInviteLabel;
    public final NavController inviteState;
    /**
     * Field names do not match their types: colors holds the ScrollState, rules the MemberColors
     * and shape a MutableState2. All three go only to the body.
     */
    public final ScrollState colors;
    public final MemberColors rules;
    public final MutableState2 shape;
    public final boolean enabled;

    public MembershipContentLayout(boolean showBackButton, MemberViewModel inviteCallback, boolean showInviteLabel, NavController inviteState, ScrollState colors, MemberColors rules, MutableState2 shape, boolean enabled) {
        this.showBackButton = showBackButton;
        this.inviteCallback = inviteCallback;
        this.showInviteLabel = showInviteLabel;
        this.inviteState = inviteState;
        this.colors = colors;
        this.rules = rules;
        this.shape = shape;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        // Low two bits equal to 2 with a true F() make the call do only Z().
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            ColorPalette.companion.getClass();
            long containerColor = ColorPalette.backgroundColor;
            boolean showLabel = this.showInviteLabel;
            boolean showBack = this.showBackButton;
            MemberViewModel inviteCallback = this.inviteCallback;
            // The top bar gets showBackButton, inviteCallback, showInviteLabel and inviteState, in
            // MembershipCardContent's constructor order.
            ComposableLambda topBarLambda = ComposableLambdas.rememberLambda(1458596592, new MembershipCardContent(showBack, inviteCallback, showLabel, this.inviteState), composer);
            boolean enabled = this.enabled;
            NavController navigator = this.inviteState;
            ScrollState scrollState = this.colors;
            boolean backButton = this.showBackButton;
            MemberColors rules = this.rules;
            MutableState2 shape = this.shape;
            // The body receives, in this order, scroll state, back flag, MemberColors, shape
            // state, enabled, view model and navigator.
            BillCardLayout.scaffold(null, topBarLambda, null, null, null, 0, containerColor, 0L, null, ComposableLambdas.rememberLambda(-768956027, new MembershipCardContent2(scrollState, backButton, rules, shape, enabled, inviteCallback, navigator), composer), composer, 806879280, 445);
        }

        return Unit.INSTANCE;
    }
}
