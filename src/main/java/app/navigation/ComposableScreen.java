/*
 * Renders one of three navigation destinations chosen by mode, each given the shared navigator and
 * a callback bound to the LoginViewModel. Each branch checks its arguments through
 * SpecialEffectsUtils.checkNumberAndParams. It then reuses a callback object from the composer
 * unless h reports a change in the view model or R yields the empty marker. Finally it calls the
 * screen composable with that callback.
 */
package app.navigation;

import app.chat.ui.SpecialEffectsUtils;

import app.composable.ComposableScope;

import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.EmptyMarker;

import app.login.LoginScreenKt;
import app.login.LoginViewModel;

import app.nav.BackStackEntry;

import app.ui.layout.ActionFunction;

import app.ui2.ProfileComposables;

import app.ui3.BindPhoneScreenKt;

import androidx.compose.runtime.a_2;

import app.compose.runtime.r_2;
import app.compose.runtime.z0_2;

import j3.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ComposableScreen implements Function4 {
    public final int mode;
    public final I_2 navState;
    public final LoginViewModel viewModel;

    /**
     * Mode 0 shows ProfileDialogs, mode 1 the login screen, and any other value the bind-phone
     * screen.
     */
    public ComposableScreen(I_2 navController, LoginViewModel loginViewModel, int i) {
        this.mode = i;
        this.navState = navController;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments arrive as the destination scope, its back-stack entry, the composer and a
        // Number. All are cast here, so any other type fails with ClassCastException.
        int i = this.mode;
        EmptyMarker emptyMarker = ComposerEmpty.empty;
        LoginViewModel loginViewModel = this.viewModel;
        I_2 navController = this.navState;
        switch (i) {
            case 0:
                ComposableScope composable = (ComposableScope) obj;
                BackStackEntry it = (BackStackEntry) obj2;
                r_2 composer = (r_2) obj3;
                SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable, "$this$composable", it, "it");
                z0_2 colorScheme = CompositionLocals.colorScheme;
                a_2 composerImpl = (a_2) composer;
                // Each branch opens with its own fixed constant passed to f0 and closes with
                // q(false) once the callback is settled.
                composerImpl.f0(429009355);
                boolean changed = composerImpl.h(loginViewModel);
                Object remembered = composerImpl.R();
                // A fresh ActionFunction with selector 21 is created and passed to q0 only on a
                // change or an empty marker. Otherwise the object returned by R is reused
                // unchanged.
                if (changed || remembered == emptyMarker) {
                    remembered = new ActionFunction(loginViewModel, 21);
                    composerImpl.q0(remembered);
                }
                composerImpl.q(false);
                ProfileComposables.ProfileDialogs(navController, (Function1) remembered, composerImpl, 0);
                break;
            case 1:
                ComposableScope composable2 = (ComposableScope) obj;
                BackStackEntry it2 = (BackStackEntry) obj2;
                r_2 composer2 = (r_2) obj3;
                SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable2, "$this$composable", it2, "it");
                z0_2 colorScheme2 = CompositionLocals.colorScheme;
                a_2 composerImpl2 = (a_2) composer2;
                composerImpl2.f0(428445051);
                boolean changed2 = composerImpl2.h(loginViewModel);
                Object remembered2 = composerImpl2.R();
                if (changed2 || remembered2 == emptyMarker) {
                    // When the login screen invokes this callback, ViewModelAction mode 1 launches
                    // LoginCoroutine for the view model.
                    remembered2 = new ViewModelAction(loginViewModel, 1);
                    composerImpl2.q0(remembered2);
                }
                composerImpl2.q(false);
                LoginScreenKt.loginScreen(navController, (Function0) remembered2, composerImpl2, 0);
                break;
            default:
                ComposableScope composable3 = (ComposableScope) obj;
                BackStackEntry it3 = (BackStackEntry) obj2;
                r_2 composer3 = (r_2) obj3;
                SpecialEffectsUtils.checkNumberAndParams((Number) obj4, composable3, "$this$composable", it3, "it");
                z0_2 colorScheme3 = CompositionLocals.colorScheme;
                a_2 composerImpl3 = (a_2) composer3;
                composerImpl3.f0(428451259);
                boolean changed3 = composerImpl3.h(loginViewModel);
                Object remembered3 = composerImpl3.R();
                if (changed3 || remembered3 == emptyMarker) {
                    // ViewModelAction mode 2 runs the same LoginCoroutine as mode 1, so the
                    // bind-phone and login screens trigger identical work.
                    remembered3 = new ViewModelAction(loginViewModel, 2);
                    composerImpl3.q0(remembered3);
                }
                composerImpl3.q(false);
                BindPhoneScreenKt.BindPhoneScreen(navController, (Function0) remembered3, composerImpl3, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
