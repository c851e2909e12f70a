/*
 * Composable content block that draws one of fourteen button or card layouts, picked by variant,
 * each wired to the stored content callback. invoke treats its first argument as a Composer and
 * its second as a Number of changed bits. Every branch runs the same guard, and calls Z on the
 * composer instead when the body is skipped. Most branches hand content straight to
 * ActionButton.textButton, ActionButton.button or IconComposables.iconButton, together with a
 * label lambda from another composables singleton. Variant 3 wraps content in a remembered
 * ActionThunk first, and variant 10 passes it into a RealNameContent lambda.
 */
package app.chat.ui;

import app.share.ActionThunk;

import app.ui2.AssetComposables;
import app.ui2.ComposableSingletonsFour;
import app.ui2.MineComposables;
import app.ui2.QuotaComposables;
import app.ui2.RealNameContent;
import app.ui2.RealNameScreens;
import app.ui2.SharedComposables;

import app.ui3.ActionButton;

import app.compose.layout.AppIcon;

import app.compose.foundation.Border;
import app.compose.foundation.IconComposables;
import app.compose.foundation.PaddingHelper;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;

import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;

import app.compose.align.Alignment;
import app.compose.align.AlignmentCompanion;

import app.compose.unit.Dp;
import app.compose.unit.DpUnits;

import app.compose.internal.ComposableLambda;
import app.compose.internal.ComposableLambdas;

import app.compose.graphics.ColorFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Both fields are final: variant selects the branch on each invoke, and content is the action
 * every branch wires in. Every branch returns Unit, whether it drew or skipped.
 */
public final class ScreenContentLambda implements Function2 {
    public final int variant;
    public final Function0 content;

    /**
     * Variant is the first argument here. Any value of 13 or more, or below zero, reaches the
     * default branch.
     */
    public ScreenContentLambda(int i, Function0 function) {
        this.variant = i;
        this.content = function;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int variant = this.variant;
        Function0 content = this.content;
        // The modifier companion is read once up front and shared by the branches that build a
        // modifier: variants 3, 6, 7, 8, 9 and 10.
        ModifierCompanion companion = ModifierCompanion.instance;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                // Runs the body unless the composer may skip this group
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    ChatComposables.INSTANCE.getClass();
                    // Variants 0, 1 and 2 differ only in which ChatComposables label is passed.
                    // The getClass call on INSTANCE discards its result and only dereferences the
                    // singleton.
                    ComposableLambda label = ChatComposables.primaryLabel;
                    // Only the click action and the label are supplied; the other parameters are
                    // null or false. The two trailing ints are the same constants used by variants
                    // 11, 12 and the default.
                    ActionButton.textButton(this.content, null, false, null, null, null, label, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    ChatComposables.INSTANCE.getClass();
                    ComposableLambda label = ChatComposables.secondaryLabel;
                    ActionButton.textButton(this.content, null, false, null, null, null, label, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    ChatComposables.INSTANCE.getClass();
                    ComposableLambda label = ChatComposables.tertiaryLabel;
                    ActionButton.textButton(this.content, null, false, null, null, null, label, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    // Unlike variants 0 to 2, a modifier from d_2.e with 1.0F is passed, and the
                    // trailing constants change to 805306416 and 508.
                    Modifier modifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0F);
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    composerImpl.f0(-537846059);
                    // content is not passed directly. An ActionThunk wrapping it is kept between
                    // passes and rebuilt only when the f check on content is true or the held
                    // value equals the empty marker. A new content callback therefore yields a new
                    // click action, while an unchanged one reuses the old thunk.
                    boolean changed = composerImpl.f(content);
                    Object remembered = composerImpl.R();
                    if (changed || remembered == ComposerEmpty.empty) {
                        remembered = new ActionThunk(13, content);
                        composerImpl.q0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // This q(false) call pairs with the f0 call above, so the pair brackets only
                    // the remember step and not the textButton call.
                    composerImpl.q(false);
                    app.share.IconComposables.INSTANCE.getClass();
                    ActionButton.textButton(onClick, modifier, false, null, null, null, app.share.IconComposables.buttonContent, composerImpl, 805306416, 508);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    app.share.DialogComposables.INSTANCE.getClass();
                    ComposableLambda dialogContent = app.share.DialogComposables.dialogContent;
                    // Uses ActionButton.button rather than textButton, with the dialogContent
                    // lambda and no modifier.
                    ActionButton.button(this.content, null, false, null, null, null, null, null, dialogContent, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    app.ui.eltario.ComposableSingletons.INSTANCE.getClass();
                    ComposableLambda backLambda = app.ui.eltario.ComposableSingletons.backLambda;
                    // Icon-button form: content is the click action and backLambda the icon
                    // content, with its own trailing constants.
                    IconComposables.iconButton(this.content, null, false, null, backLambda, composer, 196608, 30);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    Modifier modifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0F);
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    // Variants 6 and 7 both pass a modifier from d_2.e with 1.0F and an 8 dp shape
                    // from DpUnits.fromInt, with constants 805306416 and 500.
                    Dp shape = DpUnits.fromInt(8);
                    AssetComposables.INSTANCE.getClass();
                    ComposableLambda headerSlot = AssetComposables.headerSlot;
                    ActionButton.button(this.content, modifier, false, shape, null, null, null, null, headerSlot, composer, 805306416, 500);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    Modifier modifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0F);
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    Dp shape = DpUnits.fromInt(8);
                    AssetComposables.INSTANCE.getClass();
                    // The only difference from variant 6 is this slot: dialogSlot instead of
                    // headerSlot.
                    ComposableLambda dialogSlot = AssetComposables.dialogSlot;
                    ActionButton.button(this.content, modifier, false, shape, null, null, null, null, dialogSlot, composer, 805306416, 500);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    Modifier modifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0F);
                    MineComposables.INSTANCE.getClass();
                    ComposableLambda cardSlot = MineComposables.cardSlot;
                    // Same modifier as variants 6 and 7, but with no shape argument and 508
                    // instead of 500 as the last constant.
                    ActionButton.button(this.content, modifier, false, null, null, null, null, null, cardSlot, composer, 805306416, 508);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    // The modifier here comes from a_2.o with 16 rather than d_2.e, and textButton
                    // receives it together with compactLambda.
                    Modifier modifier = androidx.compose.foundation.layout.a_2.o(companion, 16);
                    ComposableSingletonsFour.INSTANCE.getClass();
                    ComposableLambda compactLambda = ComposableSingletonsFour.compactLambda;
                    ActionButton.textButton(this.content, modifier, false, null, null, null, compactLambda, composer, 805306416, 508);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    Modifier modifier = androidx.compose.foundation.layout.d_2.e(companion, 0.9F);
                    // The same 18 value is turned into a Dp twice: once for PaddingHelper.apply
                    // and once as the last Border.border argument. Changing it moves both.
                    float radius = 18;
                    Alignment alignment = AlignmentCompanion.defaultAlignment;
                    // The modifier chain is built inside out: d_2.e with 0.9F first, then padding,
                    // then a 1.5 border in RealNameScreens.colorLinkBlue. The body is a lambda
                    // from rememberLambda that wraps content in a RealNameContent, so clicks reach
                    // content through that object.
                    AppIcon.render(Border.border(PaddingHelper.apply(modifier, DpUnits.fromFloat(radius)), (float) 1.5, RealNameScreens.colorLinkBlue, DpUnits.fromFloat(radius)), null,
                            ColorFactory.fromArgb(4294965480L), 0L, 0.0F, 6, null, ComposableLambdas.rememberLambda(1590035261, new RealNameContent(content), composer), composer,
                            12779904, 90);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    QuotaComposables.INSTANCE.getClass();
                    // Variants 11 and 12 pick the first and second QuotaComposables lambdas. Apart
                    // from that they match variants 0 to 2.
                    ComposableLambda firstContent = QuotaComposables.firstContent;
                    ActionButton.textButton(this.content, null, false, null, null, null, firstContent, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    QuotaComposables.INSTANCE.getClass();
                    ComposableLambda secondContent = QuotaComposables.secondContent;
                    ActionButton.textButton(this.content, null, false, null, null, null, secondContent, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
            // Catch-all for variant 13 and any other unlisted value, using
            // SharedComposables.fifthLambda as the label.
            default: {
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    CompositionMarker marker = CompositionLocals.marker;
                    SharedComposables.INSTANCE.getClass();
                    ComposableLambda fifthLambda = SharedComposables.fifthLambda;
                    ActionButton.textButton(this.content, null, false, null, null, null, fifthLambda, composer, 805306368, 510);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
