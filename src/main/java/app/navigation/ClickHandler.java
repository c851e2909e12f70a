/*
 * Runs one click action chosen by an integer mode, working on three Compose state holders and a
 * navigator supplied by the caller. Most modes navigate to a route when their state strings are
 * present, and otherwise set the dialog state to true. Mode 3 instead launches a coroutine, and
 * mode 6 and any unlisted mode delegate to TaskComposables.checkAndNavigate. Every branch returns
 * Unit.
 */
package app.navigation;

import D6.V_2;

import U4.S_2;

import app.bill.ui2.ActionCoroutine;

import app.compose.runtime.MutableState2;

import app.dispatch.DefaultDispatcher;
import app.dispatch.IoDispatcher;

import app.nav.NavHelper;

import app.scopes.CoroutineScopeFactory;

import app.ui2.WithdrawComposables;

import app.ui3.TaskComposables;

import app.compose.runtime.r1_2;

import j3.I_2;

import logging.AppLogger;

import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import n0.v_2;

public final class ClickHandler implements Function0 {
    public final int mode;
    public final MutableState2 orderUrl;
    /**
     * In mode 0 this holder is read as a Boolean flag. Modes 1 to 5 read it as a String, so its
     * value type must match the mode the instance was built with.
     */
    public final MutableState2 shareUrl;
    public final MutableState2 dialogVisible;
    public final I_2 navigator;

    /**
     * The first state argument becomes shareUrl and the second becomes orderUrl, which is the
     * reverse of the field declaration order.
     */
    public ClickHandler(I_2 navController, MutableState2 mutableState2, MutableState2 mutableState22, MutableState2 mutableState23, int i) {
        this.mode = i;
        this.navigator = navController;
        this.shareUrl = mutableState2;
        this.orderUrl = mutableState22;
        this.dialogVisible = mutableState23;
    }

    /**
     * Always builds a mode 3 handler, the coroutine-launching branch. Here the navigator comes
     * last rather than first.
     */
    public ClickHandler(MutableState2 mutableState2, MutableState2 mutableState22, MutableState2 mutableState23, I_2 navController) {
        this.mode = 3;
        this.shareUrl = mutableState2;
        this.orderUrl = mutableState22;
        this.dialogVisible = mutableState23;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        try {
            int mode = this.mode;
            MutableState2 dialogVisible = this.dialogVisible;
            MutableState2 orderUrl = this.orderUrl;
            MutableState2 shareUrl = this.shareUrl;
            I_2 navigator = this.navigator;
            switch (mode) {
                case 0:
                    // Navigates only when the flag is true and the string is non-empty. Otherwise
                    // it just logs and leaves the dialog state unchanged.
                    if ((Boolean) shareUrl.getValue() && ((String) orderUrl.getValue()).length() > 0) {
                        AppLogger.instance.log(v_2.k("Advertisement clicked, navigating to year share page: ",
                                (String) orderUrl.getValue()));
                        dialogVisible.setValue(Boolean.FALSE);
                        String encoded = URLEncoder.encode((String) orderUrl.getValue(), "UTF-8");
                        NavHelper.navigate(navigator, "userShare/\u5e74\u5ea6\u8d26\u5355/" + encoded + "/" + encoded);
                    } else {
                        AppLogger.instance.log("Advertisement clicked but no year share URL available");
                    }
                    return Unit.INSTANCE;
                case 1:
                    // Modes 1 and 2 behave identically and need both strings non-empty to open
                    // channelWithdrawApply. For example, shareUrl "" with any orderUrl sets the
                    // dialog state to true instead.
                    if (((String) shareUrl.getValue()).length() > 0 && ((String) orderUrl.getValue()).length() > 0) {
                        NavHelper.navigate(navigator, "channelWithdrawApply");
                    } else {
                        dialogVisible.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                case 2:
                    if (((String) shareUrl.getValue()).length() > 0 && ((String) orderUrl.getValue()).length() > 0) {
                        NavHelper.navigate(navigator, "channelWithdrawApply");
                    } else {
                        dialogVisible.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                case 3:
                    {
                        r1_2 share = this.shareUrl;
                        // Only the shareUrl string gates this mode. All three states and the
                        // navigator are handed to ActionCoroutine, launched on a scope created
                        // from IoDispatcher.instance.
                        if (((String) share.getValue()).length() > 0) {
                            DefaultDispatcher defaultDispatcher = V_2.a;
                            S_2.c(CoroutineScopeFactory.create(IoDispatcher.instance), null, new ActionCoroutine(this.orderUrl, this.dialogVisible, share, this.navigator, null, 7), 3);
                        }
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        KProperty[] properties = WithdrawComposables.delegatedProperties;
                        // Modes 4 and 5 mirror modes 1 and 2 but open the hairWithdraw route.
                        if (((String) shareUrl.getValue()).length() > 0 && ((String) orderUrl.getValue()).length() > 0) {
                            NavHelper.navigate(navigator, "hairWithdraw");
                        } else {
                            dialogVisible.setValue(Boolean.TRUE);
                        }
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        KProperty[] properties = WithdrawComposables.delegatedProperties;
                        if (((String) shareUrl.getValue()).length() > 0 && ((String) orderUrl.getValue()).length() > 0) {
                            NavHelper.navigate(navigator, "hairWithdraw");
                        } else {
                            dialogVisible.setValue(Boolean.TRUE);
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    // Mode 6 and every other unlisted value, negatives included, pass all four
                    // collaborators to the same shared helper.
                    TaskComposables.checkAndNavigate(shareUrl, orderUrl, dialogVisible, navigator);
                    return Unit.INSTANCE;
                default:
                    TaskComposables.checkAndNavigate(shareUrl, orderUrl, dialogVisible, navigator);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (URLEncoder.encode) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
