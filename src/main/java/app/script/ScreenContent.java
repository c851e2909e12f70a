/*
 * Implements a two-argument Kotlin function whose invoke picks one of twenty-one UI branches by
 * the index fixed at construction; each branch casts the first argument to d0.r_2 and reads the
 * second as a Number. Every branch starts with the same gate on the low two bits of that number
 * and on F(), and calls Z() instead of building anything when the gate fails. The single navigator
 * field feeds every branch, either directly into a login section or into an action object that is
 * cached through h, R() and q0 between an f0 call and q(false). Branches 1, 9, 11 and 13 build
 * further ScreenContent instances with indices 0, 8, 10 and 12 and pass them through l0.p_2.e, so
 * a title branch nests its icon branch.
 */
package app.script;

import app.chat.ui.ComposerGroups;
import app.chat.ui.NavigationAction;

import app.coupon.MemberComponentsKt;

import app.login.LoginScreenKt;

import app.share.ui.ShareMediaUiKt;

import app.ui.bill.TrackEventAction;

import app.ui2.ComposableSingletons$HomeScreenKt;
import app.ui2.ListComposables;
import app.ui2.NavActionHandler;
import app.ui2.PageNavigationAction;
import app.ui2.TabLambdas;
import app.ui2.TrackClickAction;

import V4.IconComposables;
import V4.IconImage;

import Z.K5_2;
import Z.q2_2;
import Z.r0_2;
import Z.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Because both fields are final, one instance always renders the same branch; callers that need
 * different content create separate instances, as branches 1, 9, 11 and 13 do for their nested
 * icons.
 */
public final class ScreenContent implements Function2 {
    // Selects which composable content this lambda renders.
    public final int screenIndex;
    /**
     * Passed unchanged to every action constructor, to both login sections and to nested
     * ScreenContent instances, so one navigator is shared by a title branch and the icon branch it
     * nests.
     */
    public final j3.I_2 navigator;

    /**
     * Parameter order is navigator first and index second, the reverse of the field order; nested
     * calls such as new ScreenContent(navController3, 0) rely on this order.
     */
    public ScreenContent(j3.I_2 navController, int i) {
        this.screenIndex = i;
        this.navigator = navController;
    }

    /**
     * A non-Number second argument throws ClassCastException at the cast, and a null one throws
     * NullPointerException at intValue, before any branch does work.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.screenIndex;
        // Any index outside 0 to 19, negative values included, falls through to the default branch
        // rather than failing.
        switch (i) {
            case 0:
                d0.r_2 composer = (d0.r_2) obj;
                // Content is built when the masked value is not 2, or when F() returns false; with
                // obj2 = 1, 1 & 3 = 1, so F() is never called, while obj2 = 6 gives 6 & 3 = 2 and
                // the result then depends on F(). This same gate opens every branch below.
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer).F()) {
                    androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                    // Each f0 call in this method is followed by q(false) in the same branch
                    // before the content call, with the cached actions created between them; keep
                    // that pairing when adding or moving action caching.
                    composerImpl.f0(-9521826);
                    boolean h = composerImpl.h(this.navigator);
                    j3.I_2 navController2 = this.navigator;
                    Object R = composerImpl.R();
                    // A new action is built only when h(navigator) reports true or R() returned
                    // d0.q_2.a; otherwise the object R() returned is reused, so the Function0
                    // handed on keeps its identity across calls with the same navigator.
                    if (h || R == d0.q_2.a) {
                        // The second constructor argument selects behaviour inside
                        // NavigationAction; this branch passes 1, while branches 2 and 3 pass 15
                        // and 16, so the values must not be swapped between branches.
                        R = new NavigationAction(navController2, 1);
                        composerImpl.q0(R);
                    }
                    composerImpl.q(false);
                    // The cached action becomes the first argument and ScriptKeys.navigationIcon
                    // the content; this branch is not used on its own here but is nested by branch
                    // 1.
                    IconComposables.IconAction((Function0) R, null, false, null, ScriptKeys.navigationIcon, composerImpl, 196608, 30);
                } else {
                    ((androidx.compose.runtime.a_2) composer).Z();
                }
                return Unit.INSTANCE;
            case 1:
                d0.r_2 composer2 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer2).F()) {
                    j3.I_2 navController3 = this.navigator;
                    // Branch 0 is created as a fresh ScreenContent with the same navigator and
                    // wrapped by l0.p_2.e under a fixed key, then passed as the third argument
                    // next to ScriptKeys.title. K5_2.c receives field a of the value looked up
                    // with j(t0_2.a) plus w0.A_2.g twice.
                    Z.B_2.c(ScriptKeys.title, null, l0.p_2.e(-1943767019, new ScreenContent(navController3, 0), composer2), null, 0.0f, null, K5_2.c(((r0_2) ((androidx.compose.runtime.a_2) composer2).j(t0_2.a)).a, w0.A_2.g, w0.A_2.g, 0L, composer2, 18), composer2, 390, 186);
                } else {
                    ((androidx.compose.runtime.a_2) composer2).Z();
                }
                return Unit.INSTANCE;
            case 2:
                d0.r_2 composer3 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer3).F()) {
                    // The painter comes from V0.b_2.a with a fixed resource id; the modifier is
                    // p0.o_2.b passed through a_2.q with 12 and then d_2.o with 24.
                    B0.c_2 a = V0.b_2.a(2131230969, composer3, 0);
                    p0.r_2 o = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.a_2.q(p0.o_2.b, 12, 0.0f, 2), 24);
                    androidx.compose.runtime.a_2 composerImpl3 = (androidx.compose.runtime.a_2) composer3;
                    composerImpl3.f0(2124734944);
                    boolean h2 = composerImpl3.h(this.navigator);
                    j3.I_2 navController4 = this.navigator;
                    Object R2 = composerImpl3.R();
                    // Same reuse rule as branch 0, with NavigationAction index 15, and the action
                    // ends up inside the modifier rather than as a separate argument.
                    if (h2 || R2 == d0.q_2.a) {
                        R2 = new NavigationAction(navController4, 15);
                        composerImpl3.q0(R2);
                    }
                    composerImpl3.q(false);
                    // c_2.b wraps the modifier built above together with the cached action, so the
                    // action is attached to that modifier; the same literal label is used in
                    // branches 2, 3, 8 and 12.
                    IconImage.PainterIcon(a, "返回", androidx.compose.foundation.c_2.b(o, false, null, (Function0) R2, 15), null, null, 0.0f, composerImpl3, 48, 120);
                } else {
                    ((androidx.compose.runtime.a_2) composer3).Z();
                }
                return Unit.INSTANCE;
            case 3:
                d0.r_2 composer4 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer4).F()) {
                    // Differs from branch 2 in taking its image from W.b_2.a() and drawing it
                    // through q2_2.b, using a_2.q with 16 and NavigationAction index 16.
                    C0.d_2 a2 = W.b_2.a();
                    p0.r_2 q = androidx.compose.foundation.layout.a_2.q(p0.o_2.b, 16, 0.0f, 2);
                    androidx.compose.runtime.a_2 composerImpl4 = (androidx.compose.runtime.a_2) composer4;
                    composerImpl4.f0(2124757184);
                    boolean h3 = composerImpl4.h(this.navigator);
                    j3.I_2 navController5 = this.navigator;
                    Object R3 = composerImpl4.R();
                    if (h3 || R3 == d0.q_2.a) {
                        R3 = new NavigationAction(navController5, 16);
                        composerImpl4.q0(R3);
                    }
                    composerImpl4.q(false);
                    q2_2.b(a2, "返回", androidx.compose.foundation.c_2.b(q, false, null, (Function0) R3, 15), 0L, composerImpl4, 48, 8);
                } else {
                    ((androidx.compose.runtime.a_2) composer4).Z();
                }
                return Unit.INSTANCE;
            case 4:
                d0.r_2 composer5 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer5).F()) {
                    // The same value 12 feeds both d_2.g calls, so the content emitted before and
                    // after the login section stays symmetric; changing f changes both.
                    float f = 12;
                    A.d_2.b(composer5, androidx.compose.foundation.layout.d_2.g(p0.o_2.b, f));
                    NavController6: {
                    }
                    j3.I_2 navController6 = this.navigator;
                    // No action is cached here: the navigator goes straight into LoginFormSection,
                    // so this branch has no f0, h or q0 steps.
                    LoginScreenKt.LoginFormSection(navController6, composer5, 0);
                    A.d_2.b(composer5, androidx.compose.foundation.layout.d_2.g(p0.o_2.b, f));
                } else {
                    ((androidx.compose.runtime.a_2) composer5).Z();
                }
                return Unit.INSTANCE;
            case 5:
                d0.r_2 composer6 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer6).F()) {
                    // Same layout as branch 4, but the middle section is LoginOptionSection.
                    float f2 = 12;
                    A.d_2.b(composer6, androidx.compose.foundation.layout.d_2.g(p0.o_2.b, f2));
                    j3.I_2 navController7 = this.navigator;
                    LoginScreenKt.LoginOptionSection(navController7, composer6, 0);
                    A.d_2.b(composer6, androidx.compose.foundation.layout.d_2.g(p0.o_2.b, f2));
                } else {
                    ((androidx.compose.runtime.a_2) composer6).Z();
                }
                return Unit.INSTANCE;
            case 6:
                d0.r_2 composer7 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer7).F()) {
                    androidx.compose.runtime.a_2 composerImpl7 = (androidx.compose.runtime.a_2) composer7;
                    // Two actions are cached in this branch: the first between f0 and the
                    // switchGroupChanged call, the second after it, with a single q(false) closing
                    // both.
                    composerImpl7.f0(-1993729492);
                    boolean h4 = composerImpl7.h(this.navigator);
                    j3.I_2 navController8 = this.navigator;
                    Object R4 = composerImpl7.R();
                    if (h4 || R4 == d0.q_2.a) {
                        R4 = new TrackEventAction(navController8, 16);
                        composerImpl7.q0(R4);
                    }
                    // switchGroupChanged takes the composer, false, a second fixed key and the
                    // navigator, and its boolean result replaces a plain h check as the rebuild
                    // condition for the second action.
                    boolean h5 = ComposerGroups.switchGroupChanged(composerImpl7, false, -1993725672, this.navigator);
                    j3.I_2 navController9 = this.navigator;
                    Object R5 = composerImpl7.R();
                    if (h5 || R5 == d0.q_2.a) {
                        R5 = new TrackEventAction(navController9, 17);
                        composerImpl7.q0(R5);
                    }
                    composerImpl7.q(false);
                    // The first cached action (TrackEventAction 16) is paired with the first title
                    // string, and the second (TrackEventAction 17) with the second string passed
                    // later in the argument list.
                    MemberComponentsKt.MemberTopBar("每日签到", (Function0) R4, false, null, false, null, "订单记录", (Function0) R5, true, composerImpl7, 102236166, 60);
                } else {
                    ((androidx.compose.runtime.a_2) composer7).Z();
                }
                return Unit.INSTANCE;
            case 7:
                d0.r_2 composer8 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer8).F()) {
                    androidx.compose.runtime.a_2 composerImpl8 = (androidx.compose.runtime.a_2) composer8;
                    composerImpl8.f0(1902917129);
                    boolean h6 = composerImpl8.h(this.navigator);
                    j3.I_2 navController10 = this.navigator;
                    Object R6 = composerImpl8.R();
                    if (h6 || R6 == d0.q_2.a) {
                        // Only one action is cached, with index 18; MemberTopBar gets null for the
                        // second string and second action, so the trailing integers differ from
                        // branch 6.
                        R6 = new TrackEventAction(navController10, 18);
                        composerImpl8.q0(R6);
                    }
                    composerImpl8.q(false);
                    MemberComponentsKt.MemberTopBar("订单记录", (Function0) R6, false, null, false, null, null, null, true, composerImpl8, 100663302, 252);
                } else {
                    ((androidx.compose.runtime.a_2) composer8).Z();
                }
                return Unit.INSTANCE;
            case 8:
                d0.r_2 composer9 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer9).F()) {
                    C0.d_2 a3 = W.b_2.a();
                    // Uses a_2.o with 16 rather than the a_2.q call of branches 3 and 12, and
                    // caches NavActionHandler index 8; branch 9 nests this branch.
                    p0.r_2 o2 = androidx.compose.foundation.layout.a_2.o(p0.o_2.b, 16);
                    androidx.compose.runtime.a_2 composerImpl9 = (androidx.compose.runtime.a_2) composer9;
                    composerImpl9.f0(-638761424);
                    boolean h7 = composerImpl9.h(this.navigator);
                    j3.I_2 navController11 = this.navigator;
                    Object R7 = composerImpl9.R();
                    if (h7 || R7 == d0.q_2.a) {
                        R7 = new NavActionHandler(navController11, 8);
                        composerImpl9.q0(R7);
                    }
                    composerImpl9.q(false);
                    q2_2.b(a3, "返回", androidx.compose.foundation.c_2.b(o2, false, null, (Function0) R7, 15), 0L, composerImpl9, 48, 8);
                } else {
                    ((androidx.compose.runtime.a_2) composer9).Z();
                }
                return Unit.INSTANCE;
            case 9:
                d0.r_2 composer10 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer10).F()) {
                    j3.I_2 navController12 = this.navigator;
                    // Branch 8 is nested here under its own fixed key; K5_2.c gets field b of the
                    // j(t0_2.a) value and 0L for the other colour-like arguments.
                    l0.o_2 e = l0.p_2.e(1565725770, new ScreenContent(navController12, 8), composer10);
                    Z.B_2.c(TabLambdas.title, null, e, null, 0.0f, null, K5_2.c(((r0_2) ((androidx.compose.runtime.a_2) composer10).j(t0_2.a)).b, 0L, 0L, 0L, composer10, 30), composer10, 390, 186);
                } else {
                    ((androidx.compose.runtime.a_2) composer10).Z();
                }
                return Unit.INSTANCE;
            case 10:
                d0.r_2 composer11 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer11).F()) {
                    androidx.compose.runtime.a_2 composerImpl11 = (androidx.compose.runtime.a_2) composer11;
                    composerImpl11.f0(-2020336696);
                    boolean h8 = composerImpl11.h(this.navigator);
                    j3.I_2 navController13 = this.navigator;
                    Object R8 = composerImpl11.R();
                    if (h8 || R8 == d0.q_2.a) {
                        // TrackClickAction index 2 is cached and shown with
                        // ListComposables.navigationIcon; branch 11 nests this branch.
                        R8 = new TrackClickAction(navController13, 2);
                        composerImpl11.q0(R8);
                    }
                    composerImpl11.q(false);
                    IconComposables.IconAction((Function0) R8, null, false, null, ListComposables.navigationIcon, composerImpl11, 196608, 30);
                } else {
                    ((androidx.compose.runtime.a_2) composer11).Z();
                }
                return Unit.INSTANCE;
            case 11:
                d0.r_2 composer12 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer12).F()) {
                    j3.I_2 navController14 = this.navigator;
                    l0.o_2 e2 = l0.p_2.e(67211690, new ScreenContent(navController14, 10), composer12);
                    androidx.compose.runtime.a_2 composerImpl12 = (androidx.compose.runtime.a_2) composer12;
                    // j(t0_2.a) is looked up three times, reading field a once and field b twice,
                    // where branch 1 used field a with w0.A_2.g.
                    Z.B_2.c(ListComposables.title, null, e2, null, 0.0f, null, K5_2.c(((r0_2) composerImpl12.j(t0_2.a)).a, ((r0_2) composerImpl12.j(t0_2.a)).b, ((r0_2) composerImpl12.j(t0_2.a)).b, 0L, composer12, 18), composer12, 390, 186);
                } else {
                    ((androidx.compose.runtime.a_2) composer12).Z();
                }
                return Unit.INSTANCE;
            case 12:
                d0.r_2 composer13 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer13).F()) {
                    C0.d_2 a4 = W.b_2.a();
                    p0.r_2 q2 = androidx.compose.foundation.layout.a_2.q(p0.o_2.b, 16, 0.0f, 2);
                    androidx.compose.runtime.a_2 composerImpl13 = (androidx.compose.runtime.a_2) composer13;
                    composerImpl13.f0(-154853527);
                    boolean h9 = composerImpl13.h(this.navigator);
                    j3.I_2 navController15 = this.navigator;
                    Object R9 = composerImpl13.R();
                    if (h9 || R9 == d0.q_2.a) {
                        // Same shape as branch 3, but with TrackClickAction index 3; branch 13
                        // nests this branch under ComposableSingletons$HomeScreenKt.title.
                        R9 = new TrackClickAction(navController15, 3);
                        composerImpl13.q0(R9);
                    }
                    composerImpl13.q(false);
                    q2_2.b(a4, "返回", androidx.compose.foundation.c_2.b(q2, false, null, (Function0) R9, 15), 0L, composerImpl13, 48, 8);
                } else {
                    ((androidx.compose.runtime.a_2) composer13).Z();
                }
                return Unit.INSTANCE;
            case 13:
                d0.r_2 composer14 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer14).F()) {
                    j3.I_2 navController16 = this.navigator;
                    l0.o_2 e3 = l0.p_2.e(1260012312, new ScreenContent(navController16, 12), composer14);
                    // Branch 12 is nested under its own key, and K5_2.c receives field b with
                    // zeros, matching branch 9.
                    Z.B_2.c(ComposableSingletons$HomeScreenKt.title, null, e3, null, 0.0f, null, K5_2.c(((r0_2) ((androidx.compose.runtime.a_2) composer14).j(t0_2.a)).b, 0L, 0L, 0L, composer14, 30), composer14, 390, 186);
                } else {
                    ((androidx.compose.runtime.a_2) composer14).Z();
                }
                return Unit.INSTANCE;
            case 14:
                d0.r_2 composer15 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer15).F()) {
                    androidx.compose.runtime.a_2 composerImpl15 = (androidx.compose.runtime.a_2) composer15;
                    composerImpl15.f0(-512500395);
                    boolean h10 = composerImpl15.h(this.navigator);
                    j3.I_2 navController17 = this.navigator;
                    Object R10 = composerImpl15.R();
                    if (h10 || R10 == d0.q_2.a) {
                        // Branches 14 to 19 and the default share this TitleBar shape, differing
                        // only in the literal title, the PageNavigationAction index (11 to 15,
                        // then 19 and 20) and the third argument.
                        R10 = new PageNavigationAction(navController17, 11);
                        composerImpl15.q0(R10);
                    }
                    composerImpl15.q(false);
                    ShareMediaUiKt.TitleBar("活动报名", (Function0) R10, null, composerImpl15, 6, 4);
                } else {
                    ((androidx.compose.runtime.a_2) composer15).Z();
                }
                return Unit.INSTANCE;
            case 15:
                d0.r_2 composer16 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer16).F()) {
                    androidx.compose.runtime.a_2 composerImpl16 = (androidx.compose.runtime.a_2) composer16;
                    composerImpl16.f0(-1229836312);
                    boolean h11 = composerImpl16.h(this.navigator);
                    j3.I_2 navController18 = this.navigator;
                    Object R11 = composerImpl16.R();
                    if (h11 || R11 == d0.q_2.a) {
                        R11 = new PageNavigationAction(navController18, 12);
                        composerImpl16.q0(R11);
                    }
                    composerImpl16.q(false);
                    // One of only two TitleBar calls with a non-null third argument (23 here, 22
                    // in branch 18); its trailing integers are 390 and 0 instead of the 6 and 4
                    // used with null.
                    ShareMediaUiKt.TitleBar("认证中心", (Function0) R11, 23, composerImpl16, 390, 0);
                } else {
                    ((androidx.compose.runtime.a_2) composer16).Z();
                }
                return Unit.INSTANCE;
            case 16:
                d0.r_2 composer17 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer17).F()) {
                    androidx.compose.runtime.a_2 composerImpl17 = (androidx.compose.runtime.a_2) composer17;
                    composerImpl17.f0(1932032139);
                    boolean h12 = composerImpl17.h(this.navigator);
                    j3.I_2 navController19 = this.navigator;
                    Object R12 = composerImpl17.R();
                    if (h12 || R12 == d0.q_2.a) {
                        // PageNavigationAction index 13 is cached with the same h and R() rule;
                        // indices within this group are not consecutive past branch 18.
                        R12 = new PageNavigationAction(navController19, 13);
                        composerImpl17.q0(R12);
                    }
                    composerImpl17.q(false);
                    ShareMediaUiKt.TitleBar("账号认证提交", (Function0) R12, null, composerImpl17, 6, 4);
                } else {
                    ((androidx.compose.runtime.a_2) composer17).Z();
                }
                return Unit.INSTANCE;
            case 17:
                d0.r_2 composer18 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer18).F()) {
                    androidx.compose.runtime.a_2 composerImpl18 = (androidx.compose.runtime.a_2) composer18;
                    composerImpl18.f0(1337314601);
                    boolean h13 = composerImpl18.h(this.navigator);
                    j3.I_2 navController20 = this.navigator;
                    Object R13 = composerImpl18.R();
                    if (h13 || R13 == d0.q_2.a) {
                        R13 = new PageNavigationAction(navController20, 14);
                        composerImpl18.q0(R13);
                    }
                    composerImpl18.q(false);
                    ShareMediaUiKt.TitleBar("我的任务", (Function0) R13, null, composerImpl18, 6, 4);
                } else {
                    ((androidx.compose.runtime.a_2) composer18).Z();
                }
                return Unit.INSTANCE;
            case 18:
                d0.r_2 composer19 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer19).F()) {
                    androidx.compose.runtime.a_2 composerImpl19 = (androidx.compose.runtime.a_2) composer19;
                    composerImpl19.f0(336631980);
                    boolean h14 = composerImpl19.h(this.navigator);
                    j3.I_2 navController21 = this.navigator;
                    Object R14 = composerImpl19.R();
                    if (h14 || R14 == d0.q_2.a) {
                        R14 = new PageNavigationAction(navController21, 15);
                        composerImpl19.q0(R14);
                    }
                    composerImpl19.q(false);
                    // Passes 22 as the third argument, so its trailing integers match branch 15
                    // rather than the null-argument branches.
                    ShareMediaUiKt.TitleBar("任务广场", (Function0) R14, 22, composerImpl19, 390, 0);
                } else {
                    ((androidx.compose.runtime.a_2) composer19).Z();
                }
                return Unit.INSTANCE;
            case 19:
                d0.r_2 composer20 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer20).F()) {
                    androidx.compose.runtime.a_2 composerImpl20 = (androidx.compose.runtime.a_2) composer20;
                    composerImpl20.f0(1083853989);
                    boolean h15 = composerImpl20.h(this.navigator);
                    j3.I_2 navController22 = this.navigator;
                    Object R15 = composerImpl20.R();
                    if (h15 || R15 == d0.q_2.a) {
                        // Index jumps from 15 to 19 here; each branch owns its index, so
                        // reordering branches must carry the index along.
                        R15 = new PageNavigationAction(navController22, 19);
                        composerImpl20.q0(R15);
                    }
                    composerImpl20.q(false);
                    ShareMediaUiKt.TitleBar("任务详情", (Function0) R15, null, composerImpl20, 6, 4);
                } else {
                    ((androidx.compose.runtime.a_2) composer20).Z();
                }
                return Unit.INSTANCE;
            default:
                d0.r_2 composer21 = (d0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.a_2) composer21).F()) {
                    androidx.compose.runtime.a_2 composerImpl21 = (androidx.compose.runtime.a_2) composer21;
                    composerImpl21.f0(-336403615);
                    boolean h16 = composerImpl21.h(this.navigator);
                    j3.I_2 navController23 = this.navigator;
                    Object R16 = composerImpl21.R();
                    if (h16 || R16 == d0.q_2.a) {
                        // Reached for index 19 plus one and for every other value outside 0 to 19,
                        // each getting this same title and PageNavigationAction index 20.
                        R16 = new PageNavigationAction(navController23, 20);
                        composerImpl21.q0(R16);
                    }
                    composerImpl21.q(false);
                    ShareMediaUiKt.TitleBar("上传记录", (Function0) R16, null, composerImpl21, 6, 4);
                } else {
                    ((androidx.compose.runtime.a_2) composer21).Z();
                }
                // Every branch returns Unit.INSTANCE whether it built content or took the Z()
                // path, so callers cannot tell the two outcomes apart from the return value.
                return Unit.INSTANCE;
        }
    }
}
