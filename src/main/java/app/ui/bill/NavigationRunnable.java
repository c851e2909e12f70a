/*
 * Runnable that performs one action through the captured WebBridge's NavController, context and
 * share callback, chosen by caseIndex. Cases 0, 2 and 3 navigate to fixed routes, case 1 launches
 * a logout UserActionCoroutine on a newly created IO-dispatcher scope, and any other index calls
 * onShareClick. Exceptions in the navigation and launch cases are caught and logged instead of
 * reaching the caller.
 */
package app.ui.bill;

import app.automation.UserActionCoroutine;
import app.ui3.BuildersKt;
import app.capture.CommonUtilsKt;
import app.coroutines.CoroutineScopeFactory;
import app.coroutines.Dispatchers;
import app.dispatchers.DefaultDispatcher;
import app.dispatchers.IoDispatcher;
import app.navigation.NavHelper;
import logging.AppLogger;

public final class NavigationRunnable implements Runnable {
    public final int caseIndex;
    public final WebBridge navigator;

    public NavigationRunnable(WebBridge navigator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                try {
                    // A navigation exception for route "userWoo" is logged at debug level and
                    // swallowed, so this branch never throws out of run.
                    NavHelper.navigate(this.navigator.navController, "userWoo");
                } catch (Exception ex) {
                    AppLogger.logger.d(ex, "跳转到拉新奖励页面失败");
                }
                return;
            }
            case 1: {
                try {
                    DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    // The scope is created for this call alone and not stored. Errors thrown while
                    // starting the launch are logged and shown to the user as a logout-failure
                    // message through the bridge's context.
                    BuildersKt.async(
                            CoroutineScopeFactory.create(IoDispatcher.instance),
                            null,
                            new UserActionCoroutine(this.navigator, null, 6),
                            3
                    );
                } catch (Exception ex) {
                    AppLogger.logger.d(ex, "退出登录调用失败");
                    CommonUtilsKt.showMessage(this.navigator.context, "退出登录失败");
                }
                return;
            }
            case 2: {
                try {
                    NavHelper.navigate(this.navigator.navController, "userHair");
                } catch (Exception ex) {
                    AppLogger.logger.d(ex, "跳转到我的猴毛页面失败");
                }
                return;
            }
            case 3: {
                try {
                    NavHelper.navigate(this.navigator.navController, "eltaRioList");
                } catch (Exception ex) {
                    AppLogger.logger.d(ex, "跳转到自动记账页面失败");
                }
                return;
            }
            default: {
                // The default branch has no try/catch, so an exception from onShareClick
                // propagates out of run.
                this.navigator.onShareClick.invoke();
                return;
            }
        }
    }
}
