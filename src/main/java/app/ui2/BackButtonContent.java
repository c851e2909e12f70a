/*
 * Draws back-navigation UI for several screens from one Function2, whose invoke takes a composer
 * and an int of change flags and switches on the variant field. Top-bar variants 0, 2, 7, 10, 14,
 * 16, 18 and 20 call Z.B_2.c with a title lambda and a navigation-slot lambda. In variant 0 that
 * slot wraps TopBarNavigationContent; in the others it wraps a new BackButtonContent with a lower
 * variant, so one instance composes another. Variants 5 and 8 pass a cached click holder to
 * ActionIconButton.render, and the rest draw a clickable back icon whose cached holder wraps
 * onBack. The three final fields are the only instance state, and useAltStyle picks a drawable
 * over the vector icon, or fixed colour values over ones read through the composer.
 */
package app.ui2;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import app.bill.ui3.BillScreenComposables;
import app.chat.ui.LedgerContentRenderer;
import app.icons.IconContentRenderer;
import app.widgets.ActionIconButton;
import app.widgets.IconImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable back-button and top-bar content; the variant selects which screen's layout is drawn.
 */
public final class BackButtonContent implements Function2 {

    /**
     * Selects the branch taken in invoke. Values 0 to 20 each have a case, and any other int,
     * negative ones included, falls to the default icon branch. Top-bar cases create children with
     * variant numbers fixed in code: 2 uses 1, 7 uses 6, 10 uses 9, 14 uses 13, 16 uses 15, 18
     * uses 17 and 20 uses 19. Renumbering a case therefore also means editing the bar that nests
     * it.
     */
    public final int variant;

    /**
     * Navigation handle that every click holder and nested content object receives. In each
     * cached-handler block, a new holder is built whenever h(onBack) returns true on the composer,
     * so the stored holder is rebuilt from the current value of this field.
     */
    public final j3.I_2 onBack;

    /**
     * Set once per instance and copied unchanged into every nested BackButtonContent,
     * TopBarNavigationContent, IconContentRenderer and LedgerContentRenderer. A top bar and the
     * navigation icon it nests therefore always share the same style.
     */
    public final boolean useAltStyle;

    /**
     * Handle-first constructor. It stores the same three fields as the boolean-first constructor
     * at the end of the class, and all nested instances created inside invoke and its helpers use
     * that other constructor.
     */
    public BackButtonContent(j3.I_2 navController, boolean useAltStyle, int variant) {
        this.variant = variant;
        this.onBack = navController;
        this.useAltStyle = useAltStyle;
    }

    /**
     * composerArg must be a d0.r_2 and changedArg a Number, and each case casts the composer on to
     * ComposerImpl; any other implementation fails with ClassCastException. The method returns
     * Unit.INSTANCE either after the switch or from one of the three private helpers.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cast once before the switch. Cases 17, 19 and 20 ignore this local and cast composerArg
        // again inside their helpers.
        d0.r_2 composer = (d0.r_2) composerArg;
        switch (this.variant) {
            case 0:
                int intValue = ((Number) changedArg).intValue();
                // This skip test is shared by every case. F() is consulted only when the low two
                // bits of the flags equal 2; if it returns true, Z() runs and the case breaks
                // without drawing. For example, flags 6 give 6 & 3 = 2 and reach F(), while flags
                // 7 give 3 and flags 0 give 0, so both of those always draw.
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette = d0.v_2.a;
                // The title slot is a lambda field held by AppBarScaffoldKt. This case only
                // forwards it and never builds a title of its own.
                l0.o_2 titleLambda = AppBarScaffoldKt.lambdaSlot3;
                // Navigation slot: TopBarNavigationContent with code 29, plus this instance's
                // style and handle, wrapped by l0.p_2.e under key -2084529574. Each top-bar case
                // passes its own distinct key at this step.
                l0.o_2 composableLambda = l0.p_2.e(-2084529574, new TopBarNavigationContent(this.useAltStyle, this.onBack, 29), composer);
                float f = Z.K5_2.a;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Each colour choice sits between an f0 call with its own key and a q(false). The
                // pair is kept in the alternate style too, where nothing is read through the
                // composer, so both styles issue the same f0/q calls around the choice.
                composerImpl2.f0(1471464158);
                // First colour: the fixed value from w0.i0_2.d in the alternate style; otherwise
                // field a of the Z.r0_2 that j returns for Z.t0_2.a.
                long j = this.useAltStyle ? w0.i0_2.d(4294900457L) : ((Z.r0_2) composerImpl2.j(Z.t0_2.a)).a;
                composerImpl2.q(false);
                composerImpl2.f0(1471467904);
                // The second colour follows the same rule, using field b and a different fixed
                // value. It goes into the third argument of Z.K5_2.c, and the first colour goes
                // into the first argument.
                long j1 = this.useAltStyle ? w0.i0_2.d(4281545523L) : ((Z.r0_2) composerImpl2.j(Z.t0_2.a)).b;
                composerImpl2.q(false);
                // Z.K5_2.c receives both colours here with mask 22. The single-colour bars in
                // cases 2, 7, 10, 14, 16 and 18 pass one colour, three 0L values and mask 30. The
                // bar call itself gets the title, the navigation lambda and flags 390 and 186.
                Z.B_2.c(titleLambda, null, composableLambda, null, 0.0f, null, Z.K5_2.c(j, 0L, j1, 0L, composerImpl2, 22), composerImpl2, 390, 186);
                break;

            case 1:
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette2 = d0.v_2.a;
                // The alternate style draws drawable 2131230969 through IconImage.draw; the else
                // branch draws the vector from W.b_2.a() through Z.q2_2.b. Both use the same
                // content-description text, and both wrap onBack in a SetCategoryInputAction, with
                // code 0 here and code 1 below.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    // Outer group for this branch, closed by the last q(false) after the draw
                    // call. The cached-handler block below opens and closes its own inner group
                    // first, so the f0/q pairs nest, and an early exit added between them would
                    // leave one unclosed.
                    iconComposer.f0(619656646);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    // The modifier starts from p0.o_2.b, gets PaddingKt.o with 16 and is then
                    // wrapped in SizeKt.o with 24. The vector branch below applies only the
                    // padding step.
                    p0.r_2 sized = SizeKt.o(PaddingKt.o(p0.o_2.b, 16), 24);
                    iconComposer.f0(19999665);
                    // Cached click holder. A new SetCategoryInputAction is built and stored with
                    // q0 only when h(onBack) returns true or R returns the d0.q_2.a marker.
                    // Otherwise the value R returned is cast to Function0 and used, so whatever
                    // sits at this position must be a Function0.
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new SetCategoryInputAction(this.onBack, 0);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    // ClickableKt.b receives the modifier, false, null, the cached handler and
                    // mask 15. The same argument pattern appears in every icon branch of the
                    // class.
                    p0.r_2 clickable = ClickableKt.b(sized, false, null, onClick, 15);
                    // IconImage.draw gets N0.m_2.c and flags 24624 and 104 here. Cases 9, 11, 15
                    // and 17 pass null in that slot and use flags 48 and 120 instead.
                    IconImage.draw(loadPainter, "返回", clickable, null, N0.m_2.c, 0.0f, iconComposer, 24624, 104);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(620207547);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    // The vector branch keeps the PaddingKt.o step of the alternate branch but
                    // omits SizeKt.o.
                    p0.r_2 padded = PaddingKt.o(p0.o_2.b, 16);
                    vectorComposer.f0(20015729);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        // Code 1 separates this holder from the one built in the alternate branch.
                        // The inner group key also differs, so the two branches cache their
                        // holders under separate keys.
                        rememberedClick = new SetCategoryInputAction(this.onBack, 1);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    // Z.q2_2.b draws the vector with 0L as the fourth argument and flags 48 and 8.
                    // The same call ends every vector branch in this class.
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 2:
                int intValue3 = ((Number) changedArg).intValue();
                if ((intValue3 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette3 = d0.v_2.a;
                // The title comes from TitleBarKt.content. The navigation slot is a nested
                // instance with variant 1, so this bar shows case 1's icon with this instance's
                // style and handle.
                l0.o_2 titleLambda2 = TitleBarKt.content;
                l0.o_2 composableLambda2 = l0.p_2.e(1874086666, new BackButtonContent(this.useAltStyle, this.onBack, 1), composer);
                float f2 = Z.K5_2.a;
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                composerImpl3.f0(227955905);
                // Only one colour is chosen here, and in the default style it reads field b. Case
                // 0 reads field a for its first colour, so the same style yields different values
                // in the two bars.
                long j2 = this.useAltStyle ? w0.i0_2.d(4294900457L) : ((Z.r0_2) composerImpl3.j(Z.t0_2.a)).b;
                composerImpl3.q(false);
                // The chosen colour goes first, followed by three 0L values and mask 30; the bar
                // call uses flags 390 and 186, as case 0 does.
                Z.B_2.c(titleLambda2, null, composableLambda2, null, 0.0f, null, Z.K5_2.c(j2, 0L, 0L, 0L, composerImpl3, 30), composerImpl3, 390, 186);
                break;

            case 3:
                int intValue4 = ((Number) changedArg).intValue();
                if ((intValue4 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette4 = d0.v_2.a;
                // Case 3 matches case 1 in modifiers and draw calls. Only the group keys and the
                // SetCategoryInputAction codes (4 and 5) differ, so the two variants draw alike
                // but keep separate cached holders.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(142824406);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.o(p0.o_2.b, 16), 24);
                    iconComposer.f0(1251543969);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        // Code 4 marks the alternate-style holder of this variant; the vector
                        // branch below uses 5.
                        rememberedClick = new SetCategoryInputAction(this.onBack, 4);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    p0.r_2 clickable = ClickableKt.b(sized, false, null, onClick, 15);
                    IconImage.draw(loadPainter, "返回", clickable, null, N0.m_2.c, 0.0f, iconComposer, 24624, 104);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(143375307);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.o(p0.o_2.b, 16);
                    vectorComposer.f0(1251560033);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new SetCategoryInputAction(this.onBack, 5);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 4:
                int intValue5 = ((Number) changedArg).intValue();
                if ((intValue5 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette5 = d0.v_2.a;
                // The alternate branch matches case 1 (PaddingKt.o, then SizeKt.o with 24, then
                // IconImage.draw with N0.m_2.c) and builds its holder with code 20.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-1410562320);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.o(p0.o_2.b, 16), 24);
                    iconComposer.f0(370150727);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new SetCategoryInputAction(this.onBack, 20);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    p0.r_2 clickable = ClickableKt.b(sized, false, null, onClick, 15);
                    IconImage.draw(loadPainter, "返回", clickable, null, N0.m_2.c, 0.0f, iconComposer, 24624, 104);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-1410011016);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    // Unlike case 1, the vector branch calls PaddingKt.q with 16, 0.0f and mask 2
                    // in place of PaddingKt.o, and its holder uses code 21.
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(370167207);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new SetCategoryInputAction(this.onBack, 21);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 5:
                int intValue6 = ((Number) changedArg).intValue();
                if ((intValue6 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette6 = d0.v_2.a;
                ComposerImpl composerImpl6 = (ComposerImpl) composer;
                // There is no style branch here. The cached holder wraps onBack in
                // SetCategoryInputAction code 22, and useAltStyle reaches the drawing only through
                // IconContentRenderer code 19.
                composerImpl6.f0(-1642744064);
                boolean changed6 = composerImpl6.h(this.onBack);
                Object rememberedClick6 = composerImpl6.R();
                if (changed6 || rememberedClick6 == d0.q_2.a) {
                    rememberedClick6 = new SetCategoryInputAction(this.onBack, 22);
                    composerImpl6.q0(rememberedClick6);
                }
                Function0 onClick6 = (Function0) rememberedClick6;
                composerImpl6.q(false);
                // ActionIconButton.render receives the handler, three default arguments (null,
                // false, null), the content lambda under key 1140009333, and flags 196608 and 30.
                ActionIconButton.render(onClick6, null, false, null, l0.p_2.e(1140009333, new IconContentRenderer(this.useAltStyle, 19), composerImpl6), composerImpl6, 196608, 30);
                break;

            case 6:
                int intValue7 = ((Number) changedArg).intValue();
                if ((intValue7 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette7 = d0.v_2.a;
                // The alternate branch here omits SizeKt.o. It draws the painter with Z.q2_2.a,
                // passing w0.A_2.k as the fourth argument and flags 3120 and 0, instead of
                // IconImage.draw. The holders use codes 24 and 25.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-1297448850);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    iconComposer.f0(789440684);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new SetCategoryInputAction(this.onBack, 24);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    p0.r_2 clickable = ClickableKt.b(padded, false, null, onClick, 15);
                    // This is the only place in the class where the drawable is drawn through
                    // Z.q2_2.a rather than IconImage.draw.
                    Z.q2_2.a(loadPainter, "返回", clickable, w0.A_2.k, iconComposer, 3120, 0);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-1296931181);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(789456940);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new SetCategoryInputAction(this.onBack, 25);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 7:
                int intValue8 = ((Number) changedArg).intValue();
                if ((intValue8 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette8 = d0.v_2.a;
                // The title comes from BackButtonScreenKt.lambdaSlot103, and navigation comes from
                // case 6, so the icon in this bar is drawn by Z.q2_2.a in the alternate style.
                l0.o_2 titleLambda8 = BackButtonScreenKt.lambdaSlot103;
                l0.o_2 composableLambda3 = l0.p_2.e(-1220510750, new BackButtonContent(this.useAltStyle, this.onBack, 6), composer);
                // Extra slot: a LedgerContentRenderer with code 16 goes into the fourth argument
                // of Z.B_2.c, which every other bar leaves null. This call is also the only one
                // that passes flags 3462 and 178 instead of 390 and 186.
                l0.o_2 composableLambda4 = l0.p_2.e(2061827289, new LedgerContentRenderer(this.useAltStyle, 16), composer);
                float f3 = Z.K5_2.a;
                ComposerImpl composerImpl8 = (ComposerImpl) composer;
                composerImpl8.f0(80333660);
                // The colour choice follows case 2: a fixed w0.i0_2.d value in the alternate
                // style, otherwise field b from j(Z.t0_2.a), with mask 30.
                long j3 = this.useAltStyle ? w0.i0_2.d(4294900457L) : ((Z.r0_2) composerImpl8.j(Z.t0_2.a)).b;
                composerImpl8.q(false);
                Z.B_2.c(titleLambda8, null, composableLambda3, composableLambda4, 0.0f, null, Z.K5_2.c(j3, 0L, 0L, 0L, composerImpl8, 30), composerImpl8, 3462, 178);
                break;

            case 8:
                int intValue9 = ((Number) changedArg).intValue();
                if ((intValue9 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette9 = d0.v_2.a;
                ComposerImpl composerImpl9 = (ComposerImpl) composer;
                // Same shape as case 5, but the cached holder is a NavigatorCommand with code 25
                // and the content is IconContentRenderer code 21 under key 2143806747.
                composerImpl9.f0(1702464077);
                boolean changed9 = composerImpl9.h(this.onBack);
                Object rememberedClick9 = composerImpl9.R();
                if (changed9 || rememberedClick9 == d0.q_2.a) {
                    rememberedClick9 = new NavigatorCommand(this.onBack, 25);
                    composerImpl9.q0(rememberedClick9);
                }
                Function0 onClick9 = (Function0) rememberedClick9;
                composerImpl9.q(false);
                // The flags 196608 and 30 match case 5, so the two button variants differ only in
                // holder type, codes and keys.
                ActionIconButton.render(onClick9, null, false, null, l0.p_2.e(2143806747, new IconContentRenderer(this.useAltStyle, 21), composerImpl9), composerImpl9, 196608, 30);
                break;

            case 9:
                int intValue10 = ((Number) changedArg).intValue();
                if ((intValue10 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette10 = d0.v_2.a;
                // Both branches call PaddingKt.q with 16, 0.0f and mask 2. The alternate branch
                // also wraps it in SizeKt.o with 24 and calls IconImage.draw with two nulls and
                // flags 48 and 120; the holders are NavigatorCommand codes 26 and 27.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(1689445436);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.q(p0.o_2.b, 16, 0.0f, 2), 24);
                    iconComposer.f0(-1885153051);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorCommand(this.onBack, 26);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    // With null in the slot where other cases pass N0.m_2.c, the flags drop from
                    // 24624 and 104 to 48 and 120.
                    IconImage.draw(loadPainter, "返回", ClickableKt.b(sized, false, null, onClick, 15), null, null, 0.0f, iconComposer, 48, 120);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(1689955355);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(-1885139547);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorCommand(this.onBack, 27);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 10:
                int intValue11 = ((Number) changedArg).intValue();
                if ((intValue11 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette11 = d0.v_2.a;
                // The title comes from KanbanCardToggleKt.lambdaSlotLocals33, and navigation comes
                // from case 9. The colour rule and mask are the same as in case 2.
                l0.o_2 titleLambda11 = KanbanCardToggleKt.lambdaSlotLocals33;
                l0.o_2 composableLambda5 = l0.p_2.e(600344323, new BackButtonContent(this.useAltStyle, this.onBack, 9), composer);
                float f4 = Z.K5_2.a;
                ComposerImpl composerImpl11 = (ComposerImpl) composer;
                composerImpl11.f0(1115743701);
                long j4 = this.useAltStyle ? w0.i0_2.d(4294900457L) : ((Z.r0_2) composerImpl11.j(Z.t0_2.a)).b;
                composerImpl11.q(false);
                Z.B_2.c(titleLambda11, null, composableLambda5, null, 0.0f, null, Z.K5_2.c(j4, 0L, 0L, 0L, composerImpl11, 30), composerImpl11, 390, 186);
                break;

            case 11:
                int intValue12 = ((Number) changedArg).intValue();
                if ((intValue12 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette12 = d0.v_2.a;
                // Case 11 matches case 9 except for the group keys and the NavigatorCommand codes,
                // which are 28 and 29 here.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-1106119238);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.q(p0.o_2.b, 16, 0.0f, 2), 24);
                    iconComposer.f0(1903992589);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorCommand(this.onBack, 28);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    IconImage.draw(loadPainter, "返回", ClickableKt.b(sized, false, null, onClick, 15), null, null, 0.0f, iconComposer, 48, 120);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-1105614062);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(1904007117);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorCommand(this.onBack, 29);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 12:
                int intValue13 = ((Number) changedArg).intValue();
                if ((intValue13 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette13 = d0.v_2.a;
                // Padding follows case 9, but the alternate branch keeps N0.m_2.c and flags 24624
                // and 104 as in case 1. From this case on, the holders are NavigatorAction
                // objects, with codes 0 and 1 here.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-1262470508);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.q(p0.o_2.b, 16, 0.0f, 2), 24);
                    iconComposer.f0(1206213134);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        // NavigatorAction codes are distinct across the class (0 to 5, 9, 10, 21,
                        // 22, 26, 27). A new variant that reuses one of them would get the same
                        // code as an existing branch.
                        rememberedClick = new NavigatorAction(this.onBack, 0);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    p0.r_2 clickable = ClickableKt.b(sized, false, null, onClick, 15);
                    IconImage.draw(loadPainter, "返回", clickable, null, N0.m_2.c, 0.0f, iconComposer, 24624, 104);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-1261859343);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(1206231022);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 1);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 13:
                int intValue14 = ((Number) changedArg).intValue();
                if ((intValue14 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette14 = d0.v_2.a;
                // Matches case 12 with NavigatorAction codes 2 and 3. Case 14 nests this variant
                // as its navigation icon.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-95303713);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.q(p0.o_2.b, 16, 0.0f, 2), 24);
                    iconComposer.f0(412578827);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 2);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    p0.r_2 clickable = ClickableKt.b(sized, false, null, onClick, 15);
                    IconImage.draw(loadPainter, "返回", clickable, null, N0.m_2.c, 0.0f, iconComposer, 24624, 104);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-94739916);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(412595307);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 3);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 14:
                int intValue15 = ((Number) changedArg).intValue();
                if ((intValue15 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette15 = d0.v_2.a;
                // The title comes from Periwinkle.lambdaSlot7, and navigation comes from case 13.
                l0.o_2 titleLambda15 = Periwinkle.lambdaSlot7;
                l0.o_2 composableLambda6 = l0.p_2.e(-1370322870, new BackButtonContent(this.useAltStyle, this.onBack, 13), composer);
                float f5 = Z.K5_2.a;
                ComposerImpl composerImpl15 = (ComposerImpl) composer;
                composerImpl15.f0(-1212054085);
                long j5;
                // The alternate colour here is the constant w0.A_2.j, where cases 2, 7, 10, 16 and
                // 18 call w0.i0_2.d. The default style still reads field b through j.
                if (this.useAltStyle) {
                    j5 = w0.A_2.j;
                } else {
                    j5 = ((Z.r0_2) composerImpl15.j(Z.t0_2.a)).b;
                }
                composerImpl15.q(false);
                Z.B_2.c(titleLambda15, null, composableLambda6, null, 0.0f, null, Z.K5_2.c(j5, 0L, 0L, 0L, composerImpl15, 30), composerImpl15, 390, 186);
                break;

            case 15:
                int intValue16 = ((Number) changedArg).intValue();
                if ((intValue16 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette16 = d0.v_2.a;
                // Draws like case 9 (SizeKt.o over PaddingKt.q, IconImage.draw with nulls and
                // flags 48 and 120) but uses NavigatorAction codes 4 and 5. Case 16 nests this
                // variant.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-1701751006);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.q(p0.o_2.b, 16, 0.0f, 2), 24);
                    iconComposer.f0(1884778661);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 4);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    IconImage.draw(loadPainter, "返回", ClickableKt.b(sized, false, null, onClick, 15), null, null, 0.0f, iconComposer, 48, 120);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-1701245830);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                    vectorComposer.f0(1884793189);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 5);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;

            case 16:
                int intValue17 = ((Number) changedArg).intValue();
                if ((intValue17 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette17 = d0.v_2.a;
                // The title comes from HashtagTagKt.lambdaSlot51, and navigation comes from case
                // 15; colours follow case 2.
                l0.o_2 titleLambda17 = HashtagTagKt.lambdaSlot51;
                l0.o_2 composableLambda7 = l0.p_2.e(129640970, new BackButtonContent(this.useAltStyle, this.onBack, 15), composer);
                float f6 = Z.K5_2.a;
                ComposerImpl composerImpl17 = (ComposerImpl) composer;
                composerImpl17.f0(477946261);
                long j6 = this.useAltStyle ? w0.i0_2.d(4294900457L) : ((Z.r0_2) composerImpl17.j(Z.t0_2.a)).b;
                composerImpl17.q(false);
                Z.B_2.c(titleLambda17, null, composableLambda7, null, 0.0f, null, Z.K5_2.c(j6, 0L, 0L, 0L, composerImpl17, 30), composerImpl17, 390, 186);
                break;

            case 17:
                // Delegates to renderPaddedBackButton, which repeats the cast and the skip test
                // itself. Returning here bypasses the final return, but the helper also ends with
                // Unit.INSTANCE.
                return renderPaddedBackButton(composerArg, changedArg);

            case 18:
                int intValue19 = ((Number) changedArg).intValue();
                if ((intValue19 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPalette19 = d0.v_2.a;
                // The title comes from TagColumnRowKt.lambdaSlot107, and navigation comes from
                // case 17, so this bar's icon is drawn by renderPaddedBackButton.
                l0.o_2 titleLambda19 = TagColumnRowKt.lambdaSlot107;
                l0.o_2 composableLambda8 = l0.p_2.e(-983064726, new BackButtonContent(this.useAltStyle, this.onBack, 17), composer);
                float f7 = Z.K5_2.a;
                ComposerImpl composerImpl19 = (ComposerImpl) composer;
                composerImpl19.f0(-638467810);
                long j7 = this.useAltStyle ? w0.i0_2.d(4294900457L) : ((Z.r0_2) composerImpl19.j(Z.t0_2.a)).b;
                composerImpl19.q(false);
                Z.B_2.c(titleLambda19, null, composableLambda8, null, 0.0f, null, Z.K5_2.c(j7, 0L, 0L, 0L, composerImpl19, 30), composerImpl19, 390, 186);
                break;

            case 19:
                // renderBackButtonRow draws the icon that case 20's bar nests as its navigation
                // slot.
                return renderBackButtonRow(composerArg, changedArg);

            case 20:
                // renderSurfaceBackButton builds a bar whose navigation slot is a nested instance
                // with variant 19 and picks both colours itself.
                return renderSurfaceBackButton(composerArg, changedArg);

            default:
                // Any variant outside 0 to 20, negatives included, lands here. The layout matches
                // case 19 (PaddingKt.o, then SizeKt.o in the alternate style), with
                // NavigatorAction codes 26 and 27.
                int intValueDefault = ((Number) changedArg).intValue();
                if ((intValueDefault & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        break;
                    }
                }
                d0.z0_2 colorPaletteDefault = d0.v_2.a;
                // With N0.m_2.c and flags 24624 and 104, the alternate branch matches cases 1, 3,
                // 12, 13 and 19.
                if (this.useAltStyle) {
                    ComposerImpl iconComposer = (ComposerImpl) composer;
                    iconComposer.f0(-962785028);
                    B0.c_2 loadPainter = V0.b_2.a(2131230969, iconComposer, 0);
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 sized = SizeKt.o(PaddingKt.o(p0.o_2.b, 16), 24);
                    iconComposer.f0(-446688837);
                    boolean changed = iconComposer.h(this.onBack);
                    Object rememberedClick = iconComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 26);
                        iconComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    iconComposer.q(false);
                    p0.r_2 clickable = ClickableKt.b(sized, false, null, onClick, 15);
                    IconImage.draw(loadPainter, "返回", clickable, null, N0.m_2.c, 0.0f, iconComposer, 24624, 104);
                    iconComposer.q(false);
                } else {
                    ComposerImpl vectorComposer = (ComposerImpl) composer;
                    vectorComposer.f0(-962228206);
                    C0.d_2 iconVector = W.b_2.a();
                    m1.g_2 alignmentCompanion = m1.h_2.b;
                    p0.r_2 padded = PaddingKt.o(p0.o_2.b, 16);
                    vectorComposer.f0(-446672581);
                    boolean changed = vectorComposer.h(this.onBack);
                    Object rememberedClick = vectorComposer.R();
                    if (changed || rememberedClick == d0.q_2.a) {
                        rememberedClick = new NavigatorAction(this.onBack, 27);
                        vectorComposer.q0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    vectorComposer.q(false);
                    Z.q2_2.b(iconVector, "返回", ClickableKt.b(padded, false, null, onClick, 15), 0L, vectorComposer, 48, 8);
                    vectorComposer.q(false);
                }
                break;
        }
        // Every switch branch breaks to this point, including the skip path, so invoke ends with
        // Unit.INSTANCE whichever case ran.
        return Unit.INSTANCE;
    }

    // Back icon with horizontal padding; the alternate style draws the drawable resource.
    private Object renderPaddedBackButton(Object composer, Object changedObj) {
        // Same cast and skip test as the switch cases, written as one condition joined by &&. When
        // the flag bits are not 2, or F() is false, the else block draws.
        d0.r_2 backComposer = (d0.r_2) composer;
        int changed = ((Number) changedObj).intValue();
        if ((changed & 3) == 2 && ((ComposerImpl) backComposer).F()) {
            ((ComposerImpl) backComposer).Z();
        } else {
            d0.z0_2 colorPalette = d0.v_2.a;
            // Alternate style: SizeKt.o with 24 around PaddingKt.q(…, 16, 0.0f, 2), then
            // IconImage.draw with two nulls and flags 48 and 120. This is the same drawing as
            // cases 9, 11 and 15.
            if (this.useAltStyle) {
                ComposerImpl backButtonStyle = (ComposerImpl) backComposer;
                backButtonStyle.f0(8766040);
                B0.c_2 painter = V0.b_2.a(2131230969, backButtonStyle, 0);
                m1.g_2 alignmentCompanion = m1.h_2.b;
                p0.r_2 padding = SizeKt.o(PaddingKt.q(p0.o_2.b, 16, 0.0f, 2), 24);
                backButtonStyle.f0(-1523725650);
                // The holder is cached at this position: NavigatorAction code 9 is built and
                // stored only when h(onBack) is true or R returns d0.q_2.a; otherwise R's value is
                // cast and reused.
                boolean onBackChanged = backButtonStyle.h(this.onBack);
                Object rememberedValue = backButtonStyle.R();
                if (onBackChanged || rememberedValue == d0.q_2.a) {
                    rememberedValue = new NavigatorAction(this.onBack, 9);
                    backButtonStyle.q0(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                backButtonStyle.q(false);
                IconImage.draw(painter, "返回", ClickableKt.b(padding, false, null, onClick, 15), null, null, 0.0f, backButtonStyle, 48, 120);
                backButtonStyle.q(false);
            } else {
                ComposerImpl backButtonRow = (ComposerImpl) backComposer;
                backButtonRow.f0(9302929);
                C0.d_2 iconVector = W.b_2.a();
                m1.g_2 alignmentCompanion = m1.h_2.b;
                // The vector branch uses the same PaddingKt.q call without SizeKt.o. Its holder is
                // NavigatorAction code 10, built under the same conditions as in the alternate
                // branch.
                p0.r_2 padding = PaddingKt.q(p0.o_2.b, 16, 0.0f, 2);
                backButtonRow.f0(-1523711122);
                boolean onBackChanged = backButtonRow.h(this.onBack);
                Object startRowAction = backButtonRow.R();
                if (onBackChanged || startRowAction == d0.q_2.a) {
                    startRowAction = new NavigatorAction(this.onBack, 10);
                    backButtonRow.q0(startRowAction);
                }
                Function0 onClick = (Function0) startRowAction;
                backButtonRow.q(false);
                // Both groups opened in this branch are closed here and by the q(false) that
                // follows, inner first.
                Z.q2_2.b(iconVector, "返回", ClickableKt.b(padding, false, null, onClick, 15), 0L, backButtonRow, 48, 8);
                backButtonRow.q(false);
            }
        }
        return Unit.INSTANCE;
    }

    // Top bar whose navigation icon is variant 19 of this class.
    private Object renderSurfaceBackButton(Object composer, Object changedObj) {
        // Runs for case 20. The skip test matches the other cases, and the nested instance is
        // built from copies of the two fields held in locals.
        d0.r_2 surfaceComposer = (d0.r_2) composer;
        int changedValue = ((Number) changedObj).intValue();
        if ((changedValue & 3) == 2 && ((ComposerImpl) surfaceComposer).F()) {
            ((ComposerImpl) surfaceComposer).Z();
        } else {
            d0.z0_2 colorPalette = d0.v_2.a;
            l0.o_2 backHeroLabel = BillScreenComposables.lambda123;
            j3.I_2 paddedBackNavController = this.onBack;
            boolean altStyle = this.useAltStyle;
            // Navigation slot: a new BackButtonContent with variant 19, wrapped under key
            // -362606746, so renderBackButtonRow draws the icon.
            l0.o_2 backLeadingAction = l0.p_2.e(-362606746, new BackButtonContent(altStyle, paddedBackNavController, 19), surfaceComposer);
            Z.J5_2 surfaceButtonColors;
            // Unlike case 0, a single f0 group wraps the whole Z.K5_2.c call, once per style and
            // each with its own key, instead of one group per colour read.
            if (altStyle) {
                ComposerImpl altPaddedBackColors = (ComposerImpl) surfaceComposer;
                altPaddedBackColors.f0(203359783);
                float surfaceDefaultPadding = Z.K5_2.a;
                // Alternate colours: two w0.i0_2.d values passed as the first and third arguments
                // with mask 22. The second value is the one case 0 uses for its second colour; the
                // first differs from case 0's.
                surfaceButtonColors = Z.K5_2.c(w0.i0_2.d(4294958687L), 0L, w0.i0_2.d(4281545523L), 0L, altPaddedBackColors, 22);
                altPaddedBackColors.q(false);
            } else {
                ComposerImpl defaultPaddedBackColors = (ComposerImpl) surfaceComposer;
                defaultPaddedBackColors.f0(203583045);
                float surfaceDefaultPadding = Z.K5_2.a;
                d0.s1_2 colorSchemeKey = Z.t0_2.a;
                // Default colours read fields a and b of the Z.r0_2 returned by j(Z.t0_2.a),
                // calling j twice with the same key, as case 0 does.
                surfaceButtonColors = Z.K5_2.c(((Z.r0_2) defaultPaddedBackColors.j(colorSchemeKey)).a, 0L, ((Z.r0_2) defaultPaddedBackColors.j(colorSchemeKey)).b, 0L, defaultPaddedBackColors, 22);
                defaultPaddedBackColors.q(false);
            }
            // Bar call with the title BillScreenComposables.lambda123, the variant 19 lambda and
            // the colours chosen above, using flags 390 and 186.
            Z.B_2.c(backHeroLabel, null, backLeadingAction, null, 0.0f, null, surfaceButtonColors, surfaceComposer, 390, 186);
        }
        return Unit.INSTANCE;
    }

    // Back icon with padding on all sides; the alternate style draws the drawable resource.
    private Object renderBackButtonRow(Object composer, Object changedObj) {
        // Used by case 19 and, through a nested instance, by case 20's bar. Layout and flags match
        // the default case, but the click holders are NavigatorAction codes 21 and 22.
        d0.r_2 rowComposer = (d0.r_2) composer;
        int rowChanged = ((Number) changedObj).intValue();
        if ((rowChanged & 3) == 2 && ((ComposerImpl) rowComposer).F()) {
            ((ComposerImpl) rowComposer).Z();
        } else {
            d0.z0_2 colorPalette = d0.v_2.a;
            if (this.useAltStyle) {
                ComposerImpl altRowStyle = (ComposerImpl) rowComposer;
                altRowStyle.f0(1111393427);
                B0.c_2 rowBackPainter = V0.b_2.a(2131230969, altRowStyle, 0);
                m1.g_2 alignmentCompanion = m1.h_2.b;
                // PaddingKt.o with 16, then SizeKt.o with 24, as in cases 1, 3 and the default;
                // IconImage.draw below gets N0.m_2.c and flags 24624 and 104.
                p0.r_2 rowPadded = SizeKt.o(PaddingKt.o(p0.o_2.b, 16), 24);
                altRowStyle.f0(-1903800508);
                boolean rowBackChanged = altRowStyle.h(this.onBack);
                Object rowClickAction = altRowStyle.R();
                // A new NavigatorAction code 21 is built only when h(onBack) is true or R returns
                // d0.q_2.a. Otherwise the stored value is cast to Function0, so this position must
                // hold a Function0.
                if (rowBackChanged || rowClickAction == d0.q_2.a) {
                    rowClickAction = new NavigatorAction(this.onBack, 21);
                    altRowStyle.q0(rowClickAction);
                }
                Function0 rowBackAction = (Function0) rowClickAction;
                altRowStyle.q(false);
                p0.r_2 rowClickable = ClickableKt.b(rowPadded, false, null, rowBackAction, 15);
                IconImage.draw(rowBackPainter, "返回", rowClickable, null, N0.m_2.c, 0.0f, altRowStyle, 24624, 104);
                altRowStyle.q(false);
            } else {
                ComposerImpl defaultRowStyle = (ComposerImpl) rowComposer;
                defaultRowStyle.f0(1111950249);
                C0.d_2 rowBackIcon = W.b_2.a();
                m1.g_2 alignmentCompanion = m1.h_2.b;
                // The vector branch keeps only PaddingKt.o with 16. Its holder uses code 22 and is
                // cached under its own inner group key.
                p0.r_2 rowPaddedButton = PaddingKt.o(p0.o_2.b, 16);
                defaultRowStyle.f0(-1903784252);
                boolean rowDefaultChanged = defaultRowStyle.h(this.onBack);
                Object rowDefaultClickAction = defaultRowStyle.R();
                if (rowDefaultChanged || rowDefaultClickAction == d0.q_2.a) {
                    rowDefaultClickAction = new NavigatorAction(this.onBack, 22);
                    defaultRowStyle.q0(rowDefaultClickAction);
                }
                Function0 rowDefaultBackAction = (Function0) rowDefaultClickAction;
                defaultRowStyle.q(false);
                Z.q2_2.b(rowBackIcon, "返回", ClickableKt.b(rowPaddedButton, false, null, rowDefaultBackAction, 15), 0L, defaultRowStyle, 48, 8);
                defaultRowStyle.q(false);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Boolean-first constructor, used for every nested instance built in invoke and its helpers.
     * It sets the same three fields as the handle-first constructor, so the two constructors
     * differ only in parameter order.
     */
    public BackButtonContent(boolean useAltStyle, j3.I_2 navController, int variant) {
        this.variant = variant;
        this.useAltStyle = useAltStyle;
        this.onBack = navController;
    }
}
