/*
 * Builds a Compose screen in a single composable. Unless the call is skipped, it creates or reuses
 * six state holders and a focus requester, and starts one effect keyed on Unit that captures the
 * focus requester and four of the states. It then passes two composable lambdas to Z.l4_2.a; the
 * second lambda shares navController, the focus requester and all six states. Finally the scope's
 * d field receives an ActionDispatcher built from navController and changed.
 */
package app.ui3;

import accounting.ActionDispatcher;
import app.ui2.AccountBookScreenContent2;
import app.eltario.ocr.ComposeStateUtils;
import app.chat.ui.BackgroundTaskLambda;
import app.script.ScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SearchScreen {

    public static final void showSearchContent(final j3.I_2 navController, d0.r_2 composer, int changed) {
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        composerImpl.h0(-1461790580);
        // Skipping requires the low two bits to equal 2. With changed = 0, h(navController) false
        // gives 2, which skips if F() is true. True gives 4, whose low bits are 0, so the body
        // runs.
        if ((((composerImpl.h(navController) ? 4 : 2) | changed) & 3) == 2 && composerImpl.F()) {
            composerImpl.Z();
        } else {
            composerImpl.b0();
            if ((changed & 1) != 0 && !composerImpl.C()) {
                composerImpl.Z();
            }
            composerImpl.r();
            d0.z0_2 runtimeMarker = d0.v_2.a;
            composerImpl.f0(877510506);
            Object name = composerImpl.R();
            d0.x0_2 empty = d0.q_2.a;
            // Each value is built only when its read returns the empty marker d0.q_2.a. bookType
            // and calendarVisibleState start as null, bookNameState as "" and
            // dateDialogVisibleState as false.
            d0.u0_2 accountName = (d0.u0_2) (name == empty ? n0.v_2.i(composerImpl) : name);

            Object focused = ComposeStateUtils.nextRememberedValue(composerImpl, false, 877512804);
            if (focused == empty) {
                focused = androidx.compose.runtime.d_2.j(null);
                composerImpl.q0(focused);
            }
            d0.u0_2 bookType = (d0.u0_2) focused;

            Object typeState = ComposeStateUtils.nextRememberedValue(composerImpl, false, 877514927);
            d0.u0_2 bookTypeState = (d0.u0_2) (typeState == empty ? n0.v_2.i(composerImpl) : typeState);

            Object calendarVisible = ComposeStateUtils.nextRememberedValue(composerImpl, false, 877517417);
            if (calendarVisible == empty) {
                calendarVisible = androidx.compose.runtime.d_2.j(null);
                composerImpl.q0(calendarVisible);
            }
            d0.u0_2 calendarVisibleState = (d0.u0_2) calendarVisible;

            Object focusRequesterValue = ComposeStateUtils.nextRememberedValue(composerImpl, false, 877519705);
            if (focusRequesterValue == empty) {
                focusRequesterValue = new androidx.compose.ui.focus.d_2();
                composerImpl.q0(focusRequesterValue);
            }
            androidx.compose.ui.focus.d_2 focusRequester = (androidx.compose.ui.focus.d_2) focusRequesterValue;

            Object bookName = ComposeStateUtils.nextRememberedValue(composerImpl, false, 877521371);
            if (bookName == empty) {
                bookName = androidx.compose.runtime.d_2.j("");
                composerImpl.q0(bookName);
            }
            d0.u0_2 bookNameState = (d0.u0_2) bookName;

            Object dateDialogVisible = ComposeStateUtils.nextRememberedValue(composerImpl, false, 877523294);
            if (dateDialogVisible == empty) {
                dateDialogVisible = androidx.compose.runtime.d_2.j(Boolean.FALSE);
                composerImpl.q0(dateDialogVisible);
            }
            d0.u0_2 dateDialogVisibleState = (d0.u0_2) dateDialogVisible;
            composerImpl.q(false);
            Unit unit = Unit.INSTANCE;

            // The effect lambda is created only when the read is empty, so later passes reuse the
            // one that captured the first focus requester and states.
            composerImpl.f0(877542421);
            Object rememberedValue = composerImpl.R();
            if (rememberedValue == empty) {
                BackgroundTaskLambda task = new BackgroundTaskLambda(focusRequester, accountName, bookType, bookTypeState,
                        calendarVisibleState, null, 10);
                composerImpl.q0(task);
                rememberedValue = task;
            }
            Function2 effect = (Function2) rememberedValue;
            composerImpl.q(false);
            // The key is Unit on every pass, so the effect receives an identical key each time.
            app.compose.runtime.U_2.d(composerImpl, unit, effect);
            // Both lambdas are wrapped by l0.p_2.e under fixed keys, so the second one reads and
            // writes the same state holders that the effect captured.
            Z.l4_2.a(null, l0.p_2.e(1020860496, new ScreenContent(navController, 9), composerImpl), null, null, null,
                    0, 0L, 0L, null,
                    l0.p_2.e(-1688264357, new AccountBookScreenContent2(navController, focusRequester,
                                    bookNameState, bookType, dateDialogVisibleState, bookTypeState, calendarVisibleState,
                                    accountName), composerImpl),
                    composerImpl, 805306416, 509);
        }
        // Recompose with the same arguments when invalidated
        app.compose.runtime.L0_2 updater = composerImpl.u();
        if (updater != null) {
            updater.d = new ActionDispatcher(navController, changed, 25);
        }
    }
}
