/*
 * Builds the top bar. Three l0.o_2 slot contents (title, navigation and actions) are created, each
 * from the same isActive flag, and are passed to Z.B_2.c together with colors from Z.K5_2.c. The
 * navigation slot also gets the j3.w_2 state. The actions slot gets both d0.u0_2 slots and the
 * string preference. When the low two bits of the second argument are 2 and F() returns true, Z()
 * is called and nothing is built.
 */
package app.ui2;

import app.capture.Preferences;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final boolean isActive;
    public final long backgroundColor;
    public final j3.w_2 state;
    public final d0.u0_2 leadingSlot;
    public final Preferences.StringPreference config;
    public final d0.u0_2 trailingSlot;

    public ScaffoldContent(boolean z, long j, j3.w_2 navHelper, d0.u0_2 mutableState2, Preferences.StringPreference stringPreference, d0.u0_2 mutableState22) {
        this.isActive = z;
        this.backgroundColor = j;
        this.state = navHelper;
        this.leadingSlot = mutableState2;
        this.config = stringPreference;
        this.trailingSlot = mutableState22;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.F()) {
                composerImpl.Z();
                return Unit.INSTANCE;
            }
        }
        d0.z0_2 groupKey = d0.v_2.a;
        boolean isActive = this.isActive;
        // Each l0.p_2.e call takes its own fixed integer and a new content object, and
        // NavigationSlotContent also receives 0 as its first argument.
        l0.o_2 titleContent = l0.p_2.e(-589900098, new TitleSlotContent(isActive), composer);
        l0.o_2 navigationContent = l0.p_2.e(1509838332, new NavigationSlotContent(0, isActive, this.state), composer);
        l0.o_2 actionsContent = l0.p_2.e(497209075, new ActionsSlotContent(isActive, this.leadingSlot, this.config, this.trailingSlot), composer);
        float defaultValue = Z.K5_2.a;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.f0(-1266553584);
        // inactive bars fall back to the theme's color
        long containerColor = isActive ? this.backgroundColor : ((Z.r0_2) composerImpl2.j(Z.t0_2.a)).b;
        composerImpl2.q(false);
        // containerColor goes only into Z.K5_2.c, with 0L for its other three colors. Z.B_2.c gets
        // null as its second and sixth arguments and 0.0F as its float.
        Z.B_2.c(titleContent, null, navigationContent, actionsContent, 0.0F, null, Z.K5_2.c(containerColor, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
        return Unit.INSTANCE;
    }
}
