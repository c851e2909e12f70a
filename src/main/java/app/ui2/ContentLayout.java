/*
 * Two-argument function that assembles a Z.B_2.c call from three pieces:
 * AssetComposables2.titleSlot plus two lambdas created by l0.p_2.e around ContentSlot and
 * ContentSlotAlt. The pagerState boolean, fixed at construction, is captured by both lambdas and
 * also chooses the container colour passed through Z.K5_2.c.
 */
package app.ui2;

import app.capture.Preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLayout implements Function2 {
    public final j3.I_2 handler;
    public final Preferences.StringPreference floatingActionButton;
    public final boolean pagerState;
    public final d0.u0_2 contentState;

    public ContentLayout(boolean z, j3.I_2 navController, Preferences.StringPreference stringPreference, d0.u0_2 mutableState4) {
        this.pagerState = z;
        this.handler = navController;
        this.floatingActionButton = stringPreference;
        this.contentState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
            d0.z0_2 marker = d0.v_2.a;
            l0.o_2 composableLambda = AssetComposables2.titleSlot;
            j3.I_2 navController = this.handler;
            boolean zBooleanValue = this.pagerState;
            // Both lambdas are rebuilt on each call that takes this branch. ContentSlot gets the
            // navigation controller and kind 4; ContentSlotAlt gets the string preference and
            // contentState; both get the same boolean.
            l0.o_2 composableLambdaE = l0.p_2.e(1930705132, new ContentSlot(zBooleanValue, navController, 4), composer);
            Preferences.StringPreference tab = this.floatingActionButton;
            d0.u0_2 content = this.contentState;
            l0.o_2 composableLambdaE2 = l0.p_2.e(-569285021, new ContentSlotAlt(tab, content, zBooleanValue), composer);
            float ignored = Z.K5_2.a;
            androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
            composerImpl.f0(1053452235);
            // When pagerState is true the colour is the constant w0.A_2.j. Otherwise it is field b
            // of the Z.r0_2 that j returns for Z.t0_2.a. The surrounding f0 and q(false) calls
            // must stay paired.
            long containerColor = zBooleanValue ? w0.A_2.j : ((Z.r0_2) composerImpl.j(Z.t0_2.a)).b;
            composerImpl.q(false);
            Z.B_2.c(composableLambda, null, composableLambdaE, composableLambdaE2, 0.0f, null, Z.K5_2.c(containerColor, 0L, 0L, 0L, composerImpl, 30), composerImpl, 3462, 178);
        } else {
            ((androidx.compose.runtime.a_2) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
