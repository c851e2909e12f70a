/*
 * Provides shared two-argument content blocks that each draw at most one text or icon through the
 * given composer. The constructor stores a branch index and invoke dispatches on it; the static
 * instances cover indexes 0 to 9 once each, and instances 0 to 5 are wrapped by the
 * ComposableLambda holders in this package. Every branch first decides whether to draw or skip,
 * then returns Unit. Indexes 0 to 3 draw placeholder text in the hint color, 5, 7 and 8 draw text
 * with a 0L color argument, 6 and 9 draw the wallet icon, and 4 draws nothing.
 */
package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.common.IconPainter;
import app.compose.layout.IconComposable;
import app.compose.layout.SignAgreementDialogKt;
import app.compose.runtime.Composer;
import app.compose.runtime.RuntimeConstants;
import app.compose.runtime.RuntimeMarker;
import app.ui.icons.WalletKt;
import app.ui.palette.ColorFactory;
import app.ui.palette.ColorPalette;
import androidx.compose.runtime.ComposerImpl;

public final class PromptTextLambdas implements Function2 {
    /**
     * Branch index read by invoke; any value outside 0 to 9 built through the public constructor
     * falls to the catch-all branch that draws nothing.
     */
    public final int switch_field;
    public static final PromptTextLambdas lambda0 = new PromptTextLambdas(0);
    public static final PromptTextLambdas lambda1 = new PromptTextLambdas(1);
    public static final PromptTextLambdas lambda2 = new PromptTextLambdas(2);
    public static final PromptTextLambdas lambda3 = new PromptTextLambdas(3);
    public static final PromptTextLambdas lambda4 = new PromptTextLambdas(4);
    public static final PromptTextLambdas lambda5 = new PromptTextLambdas(5);
    public static final PromptTextLambdas lambda6 = new PromptTextLambdas(6);
    public static final PromptTextLambdas lambda7 = new PromptTextLambdas(7);
    public static final PromptTextLambdas lambda8 = new PromptTextLambdas(8);
    public static final PromptTextLambdas lambda9 = new PromptTextLambdas(9);

    public PromptTextLambdas(int i) {
        this.switch_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        int i = this.switch_field;
        // Each branch skips to the group end when the changed flags allow skipping.
        if (i == 0) {
            Composer composer = (Composer) obj;
            // Draws unless the low two bits of the changed argument equal 2 and the composer
            // reports it is skipping; 6 & 3 is 2, so a skipping composer skips, while 5 & 3 is 1,
            // so the text is drawn even then. The cast to ComposerImpl only happens when the bits
            // equal 2, so on the drawing path any Composer is accepted.
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                // Text is given ColorPalette.hintColor as its color and the flags 390 and 131066;
                // branches 1 to 3 repeat this call with other placeholder strings.
                SignAgreementDialogKt.Text("请输入支付宝姓名", null, ColorPalette.hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 1) {
            Composer composer2 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer2).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                SignAgreementDialogKt.Text("请输入支付宝账户", null, ColorPalette.hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 390, 0, 131066);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 2) {
            Composer composer3 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer3).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                SignAgreementDialogKt.Text("请输入手机号", null, ColorPalette.hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 390, 0, 131066);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 3) {
            Composer composer4 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer4).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                SignAgreementDialogKt.Text("请输入验证码", null, ColorPalette.hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 390, 0, 131066);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 4) {
            Composer composer5 = (Composer) obj;
            // Branch 4 makes the same skip decision but emits nothing on the drawing path, so the
            // wrapper DuoComposableLambdas.lambda1 produces no content.
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer5).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 5) {
            Composer composer6 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer6).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                // Unlike the hint branches, the color argument is 0L and the flags are 6 and
                // 131070, so this text is not given the hint color.
                SignAgreementDialogKt.Text("YYYY-MM-DD", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 6) {
            Composer composer7 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer7).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                // Branch 6 tints the wallet icon with a literal value through
                // ColorFactory.fromArgb, whereas branch 9 uses ColorPalette.iconTint with the same
                // content description and flags.
                IconComposable.Icon(WalletKt.getWallet(), "关闭", null, ColorFactory.fromArgb(4288256409L), composer7, 3120, 4);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 7) {
            Composer composer8 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer8).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                // Branches 7 and 8 use the same call shape as branch 5 with different fixed
                // strings.
                SignAgreementDialogKt.Text("视频教程", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        if (i == 8) {
            Composer composer9 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer9).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
                SignAgreementDialogKt.Text("暂无视频教程", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Any index other than 0 to 9 reaches here and, like branch 4, draws nothing.
        if (i != 9) {
            Composer composer10 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer10).getSkipping()) {
                RuntimeMarker marker = RuntimeConstants.defaultMarker;
            } else {
                composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Only index 9 reaches this final block, since every other value returned earlier.
        Composer composer11 = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer11).getSkipping()) {
            RuntimeMarker marker = RuntimeConstants.defaultMarker;
            IconPainter iconPainterWallet = WalletKt.getWallet();
            IconComposable.Icon(iconPainterWallet, "关闭", null, ColorPalette.iconTint, composer11, 3120, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
