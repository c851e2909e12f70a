/*
 * Composable lambda that builds a top bar chosen by kind. Each branch remembers a title lambda and
 * a navigation lambda, and kinds 1 and 3 also remember an actions lambda. It then picks a bar
 * color and calls ButtonScaffold.render. The enabled flag switches between a fixed ARGB color and
 * a LocalColorScheme value, and it is also passed into the remembered lambdas. The label field
 * holds a title String for kinds 0 to 2 and a MutableState2 for kind 3, and each branch casts it
 * to match.
 */
package app.share;

import accounting.BackButtonContent;
import accounting.ContentRenderer;
import accounting.InviteContent;
import accounting.WalletContentRenderer;
import app.compose.graphics.ColorFactory;
import app.compose.lambdas.ComposableLambdas;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.ui2.CategoryLabelContent;
import app.ui2.ComposeActionLambda;
import app.ui2.QuotaComposables;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final j3.I_2 owner;
    /**
     * Typed Object because it holds either a String title, from the four-argument constructor, or
     * a MutableState2, from the three-argument constructor.
     */
    public final Object label;

    /**
     * Fixes kind 3, which reaches the default branch of invoke and its MutableState2 cast.
     */
    public LabelledContentLambda(boolean enabled, j3.I_2 owner, MutableState2 state) {
        this.kind = 3;
        this.enabled = enabled;
        this.owner = owner;
        this.label = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Object value = this.label;
        j3.I_2 owner = this.owner;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ComposerImpl skipComposer;
                // When the low two bits of changed equal 2 and F() returns true, Z() is called and
                // the branch returns without rendering; the same guard opens every branch.
                if ((((Number)changed).intValue() & 3) == 2 && (skipComposer = (ComposerImpl)composer).F()) {
                    skipComposer.Z();
                    return Unit.INSTANCE;
                }
                d0.z0_2 marker = CompositionLocals.marker;
                // DetailTitleContent receives label as its title and enabled as its selected flag,
                // so enabled also switches the title to the larger 18 size and the loaded font.
                l0.o_2 titleContent = ComposableLambdas.remember(-140078859, new DetailTitleContent((String)value, enabled), composer);
                l0.o_2 navigationContent = ComposableLambdas.remember(-970732493, new BackButtonContent(enabled, owner, 3), composer);
                float height = Z.K5_2.a;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // Every branch calls f0 with its own int, then q(false), around the color choice,
                // in that order.
                composerImpl.f0(-1425417765);
                // When enabled, the color is a fixed ARGB constant; otherwise it is field b of the
                // current LocalColorScheme value, read through j.
                long color = enabled ? ColorFactory.fromArgb(4294958687L) : ((Z.r0_2)composerImpl.j(LocalColorScheme.local)).b;
                composerImpl.q(false);
                // The last two ints depend on the slots used: 390 and 186 when there is no actions
                // lambda, 3462 and 178 when there is one.
                ButtonScaffold.render(titleContent, null, navigationContent, null, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl, 30), composerImpl, 390, 186);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObject;
                ComposerImpl skipComposer;
                if ((3 & ((Number)changed).intValue()) == 2 && (skipComposer = (ComposerImpl)composer).F()) {
                    skipComposer.Z();
                    return Unit.INSTANCE;
                }
                d0.z0_2 marker = CompositionLocals.marker;
                // Kind 1 uses CategoryLabelContent for the title and adds a ContentRenderer
                // actions slot built from enabled alone.
                l0.o_2 titleContent = ComposableLambdas.remember(414202409, new CategoryLabelContent((String)value, enabled), composer);
                l0.o_2 navigationContent = ComposableLambdas.remember(-933931161, new ComposeActionLambda(enabled, owner, 7), composer);
                l0.o_2 actionsContent = ComposableLambdas.remember(-1860951202, new ContentRenderer(enabled, 12), composer);
                float height = Z.K5_2.a;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                composerImpl.f0(-1778231167);
                // Kinds 1, 2 and 3 share one enabled color constant, which differs from the one
                // kind 0 uses.
                long color = enabled ? ColorFactory.fromArgb(4294900457L) : ((Z.r0_2)composerImpl.j(LocalColorScheme.local)).b;
                composerImpl.q(false);
                ButtonScaffold.render(titleContent, null, navigationContent, actionsContent, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl, 30), composerImpl, 3462, 178);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObject;
                ComposerImpl skipComposer;
                if ((((Number)changed).intValue() & 3) == 2 && (skipComposer = (ComposerImpl)composer).F()) {
                    skipComposer.Z();
                    return Unit.INSTANCE;
                }
                d0.z0_2 marker = CompositionLocals.marker;
                // Kind 2 passes the title to WalletContentRenderer without enabled, so here
                // enabled affects only the navigation lambda and the bar color.
                l0.o_2 titleContent = ComposableLambdas.remember(990529187, new WalletContentRenderer((String)value, 12), composer);
                l0.o_2 navigationContent = ComposableLambdas.remember(1517923237, new ComposeActionLambda(enabled, owner, 18), composer);
                float height = Z.K5_2.a;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                composerImpl.f0(1786179941);
                long color = enabled ? ColorFactory.fromArgb(4294900457L) : ((Z.r0_2)composerImpl.j(LocalColorScheme.local)).b;
                composerImpl.q(false);
                ButtonScaffold.render(titleContent, null, navigationContent, null, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl, 30), composerImpl, 390, 186);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ComposerImpl skipComposer;
                if ((((Number)changed).intValue() & 3) == 2 && (skipComposer = (ComposerImpl)composer).F()) {
                    skipComposer.Z();
                    return Unit.INSTANCE;
                }
                d0.z0_2 marker = CompositionLocals.marker;
                QuotaComposables.INSTANCE.getClass();
                // The default branch takes a shared title lambda from QuotaComposables instead of
                // the label, and hands label to InviteContent as its MutableState2.
                l0.o_2 titleContent = QuotaComposables.defaultContent;
                l0.o_2 navigationContent = ComposableLambdas.remember(1054254308, new ComposeActionLambda(enabled, owner, 26), composer);
                l0.o_2 actionsContent = ComposableLambdas.remember(519897371, new InviteContent((MutableState2)value, 7), composer);
                float height = Z.K5_2.a;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                composerImpl.f0(1225050540);
                // The fallback color reads field n of the scheme, not field b as the other
                // branches do.
                long color = enabled ? ColorFactory.fromArgb(4294900457L) : ((Z.r0_2)composerImpl.j(LocalColorScheme.local)).n;
                composerImpl.q(false);
                ButtonScaffold.render(titleContent, null, navigationContent, actionsContent, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl, 30), composerImpl, 3462, 178);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Any kind may be passed, but kind 3 or any value outside 0 to 2 reaches the default branch,
     * whose cast needs label to be a MutableState2 rather than this String.
     */
    public LabelledContentLambda(boolean enabled, String title, j3.I_2 owner, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.label = title;
        this.owner = owner;
    }
}
