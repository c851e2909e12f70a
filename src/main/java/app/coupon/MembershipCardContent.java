/*
 * Builds the membership top bar and passes its back, invite and title click handlers, with fixed
 * texts, to MemberComponentsKt.showTopBar. Each handler is stored on the composer through R and
 * q0. It is rebuilt only when its input changes or nothing is stored yet. The back handler exists
 * only when showBackButton is false. The invite label and handler exist only when showInviteLabel
 * is true. The title handler is built on every drawing pass.
 */
package app.coupon;

import app.chat.ui.SpecialEffectsUtils;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.EmptyMarker;
import app.navigation.NavController;
import app.ui.bill.TrackEventAction;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipCardContent implements Function2 {
    public final boolean showBackButton;
    /**
     * The MemberViewModel that the back handler wraps as MemberAction 3.
     */
    public final MemberViewModel inviteCallback;
    public final boolean showInviteLabel;
    /**
     * The NavController used by both TrackEventAction handlers: 21 for invite, 22 for the title.
     */
    public final NavController inviteState;

    public MembershipCardContent(boolean showBackButton, MemberViewModel inviteCallback, boolean showInviteLabel, NavController inviteState) {
        this.showBackButton = showBackButton;
        this.inviteCallback = inviteCallback;
        this.showInviteLabel = showInviteLabel;
        this.inviteState = inviteState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // backEnabled is the negation of showBackButton, so it is true exactly when a
            // backAction is built below.
            boolean backEnabled = !this.showBackButton;
            ComposerImpl impl = (ComposerImpl) composer;
            // In this block each f0 has a matching q(false) on both branches; keep them paired
            // when editing.
            impl.f0(-1395191454);
            Function0 inviteAction = null;
            EmptyMarker empty = ComposerEmpty.EMPTY;
            Function0 backAction;
            if (!this.showBackButton) {
                impl.f0(-1395189934);
                boolean callbackChanged = impl.h(this.inviteCallback);
                Object rememberedBack = impl.R();
                // A new MemberAction with action 3 is made only when h reports a changed view
                // model or R returns the EMPTY marker. Otherwise the stored object is reused.
                if (callbackChanged || rememberedBack == empty) {
                    rememberedBack = new MemberAction(this.inviteCallback, 3);
                    impl.q0(rememberedBack);
                }

                backAction = (Function0) rememberedBack;
                impl.q(false);
            } else {
                backAction = null;
            }

            impl.q(false);
            String inviteLabel;
            if (this.showInviteLabel) {
                // Fixed invite text. When showInviteLabel is false, both inviteLabel and
                // inviteAction stay null.
                inviteLabel = "立即邀请";
            } else {
                inviteLabel = null;
            }

            impl.f0(-1395181879);
            if (this.showInviteLabel) {
                impl.f0(-1395180359);
                boolean stateChanged = impl.h(this.inviteState);
                Object rememberedInvite = impl.R();
                if (stateChanged || rememberedInvite == empty) {
                    rememberedInvite = new TrackEventAction(this.inviteState, 21);
                    impl.q0(rememberedInvite);
                }

                inviteAction = (Function0) rememberedInvite;
                impl.q(false);
            }

            // The title handler's change check goes through
            // SpecialEffectsUtils.updateChangedCallback with inviteState instead of a direct h
            // call.
            boolean navigatorChanged = SpecialEffectsUtils.updateChangedCallback(impl, false, -1395197490, this.inviteState);
            Object rememberedTitle = impl.R();
            if (navigatorChanged || rememberedTitle == empty) {
                rememberedTitle = new TrackEventAction(this.inviteState, 22);
                impl.q0(rememberedTitle);
            }

            Function0 titleAction = (Function0) rememberedTitle;
            impl.q(false);
            // The fixed title text comes first, and the handlers follow in the order title, back,
            // invite. Swapping any two would wire a click to the wrong action.
            MemberComponentsKt.showTopBar("我的会员", titleAction, false, null, backEnabled, backAction, inviteLabel, inviteAction, true, impl, 100663302, 12);
        }

        return Unit.INSTANCE;
    }
}
