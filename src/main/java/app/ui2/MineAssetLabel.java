/*
 * Two-argument function that emits the label 我的资产. The showIcon flag, fixed at construction,
 * chooses the call shape. The styled call passes ColorUtils.sp(18), e1.L_2.g and a font family
 * that FontFamilyFactory builds from a resource id. The plain call passes the text with default
 * arguments. The logic matches AssetLabel apart from the text and the keys.
 */
package app.ui2;

import app.util.ColorUtils;
import app.util.FontFamilyFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MineAssetLabel implements Function2 {
    public final boolean showIcon;

    public MineAssetLabel(boolean z) {
        this.showIcon = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
            d0.z0_2 marker = d0.v_2.a;
            // Each branch opens with f0 and a key of its own and closes with q(false). Keep them
            // paired when changing either branch.
            if (this.showIcon) {
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(-1375498457);
                Z.D5_2.b("我的资产", null, 0L, ColorUtils.sp(18), e1.L_2.g, FontFamilyFactory.create(e1.w_2.a(2131296261, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199686, 0, 130966);
                composerImpl.q(false);
            } else {
                androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                composerImpl.f0(-1375195618);
                Z.D5_2.b("我的资产", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131070);
                composerImpl.q(false);
            }
        } else {
            ((androidx.compose.runtime.a_2) composer).Z();
        }
        return Unit.INSTANCE;
    }
}
