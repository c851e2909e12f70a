/*
 * Fixed-text Compose content in two variants chosen by kind, exposed as the DEFAULT_PREVIEW (kind
 * 0) and HIGHLIGHT_PREVIEW (kind 1) singletons that ComposeSingletons wraps as lambda1 and
 * lambda2. Kind 0 draws its label through D5_2.b at size R3.b(16). Any other kind draws a second
 * label at size R3.b(14) with an explicit colour from i0_2.d. Both skip drawing when the flag's
 * low two bits are 2 and F() returns true.
 */
package app.eltario.ocr;

import V4.R3;

import Z.D5_2;

import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.i0_2;

public final class PreviewContentLambda implements Function2 {

    public static final PreviewContentLambda DEFAULT_PREVIEW = new PreviewContentLambda(0);
    public static final PreviewContentLambda HIGHLIGHT_PREVIEW = new PreviewContentLambda(1);

    public final int kind;

    public PreviewContentLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    d0.r_2 composer = (d0.r_2) obj;
                    androidx.compose.runtime.a_2 composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        z0_2 compositionLocal = d0.v_2.a;
                        D5_2.b("猴哥记账", null, 0L, R3.b(16), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    d0.r_2 composer = (d0.r_2) obj;
                    androidx.compose.runtime.a_2 composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).F()) {
                        composerImpl.Z();
                    } else {
                        z0_2 compositionLocal = d0.v_2.a;
                        long fontSize = R3.b(14);
                        // Unlike kind 0, this call fills the third argument with a colour instead
                        // of 0L. Its two int arguments also differ from kind 0's: 3462 against
                        // 3078, and 131058 against 131062.
                        D5_2.b("点击填写备注1", null, i0_2.d(4288256409L), fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
