/*
 * Triggers login work on a LoginViewModel, selected by an integer mode. Mode 0 first resets
 * red-packet notification state and saves a null share token, then starts LoginSubmitCoroutine
 * with a false flag. Every other mode starts LoginCoroutine. Each coroutine is passed to S_2.c
 * together with the object d0_2.a returns for the view model.
 */
package app.navigation;

import U4.S_2;

import app.capture.RedPacketInviteManager;
import app.capture.RedPacketNotifyState;

import app.login.LoginCoroutine;
import app.login.LoginSubmitCoroutine;
import app.login.LoginViewModel;

import androidx.lifecycle.d0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final LoginViewModel viewModel;

    public ViewModelAction(LoginViewModel loginViewModel, int i) {
        this.mode = i;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        LoginViewModel loginViewModel = this.viewModel;
        switch (i) {
            case 0:
                // The reset and the null token save run synchronously, before the coroutine is
                // handed off.
                RedPacketNotifyState.resetNotifyState();
                RedPacketInviteManager.shareTokenState.saveShareToken(null);
                S_2.c(d0_2.a(loginViewModel), null, new LoginSubmitCoroutine(loginViewModel, false, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                // Mode 1 and the default branch are identical. ComposableScreen uses them for the
                // login and bind-phone screens.
                S_2.c(d0_2.a(loginViewModel), null, new LoginCoroutine(loginViewModel, null, 1), 3);
                return Unit.INSTANCE;
            default:
                S_2.c(d0_2.a(loginViewModel), null, new LoginCoroutine(loginViewModel, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
