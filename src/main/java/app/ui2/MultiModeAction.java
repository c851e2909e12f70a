/*
 * Composable lambda with three modes, each fixed by the constructor that built it. Mode 0 calls
 * AccountBookComposables.accountBookScreen with a NavController and five strings. Mode 1 calls
 * RedPacketUiKt.redPacketDialog with three strings and three Function0 callbacks. Mode 2 calls a
 * captured ComposableLambda with five arbitrary arguments. The six Object fields are reused across
 * modes, and invoke casts each back to the type its mode stored.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiModeAction implements Function2 {
    public final int mode;
    public final Object target;
    public final Object titleText;
    public final Object subtitle;
    public final Object message;
    public final int flags;
    public final Object confirmText;
    public final Object cancelText;

    /**
     * Mode 0 constructor. flags is passed unchanged as the last argument of accountBookScreen.
     */
    public MultiModeAction(NavController target, String titleText, String subtitle, String message, String confirmText, String cancelText, int unusedInt, int flags) {
        this.mode = 0;
        this.target = target;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.flags = flags;
    }

    /**
     * Mode 1 constructor. target, confirmText and cancelText hold Function0 callbacks, which
     * invoke casts back as showTitleBar, onRefresh and hasCachedData, in that order.
     */
    public MultiModeAction(String titleText, String subtitle, String message, Function0 target, Function0 confirmText, Function0 cancelText, int flags) {
        this.mode = 1;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.message = message;
        this.target = target;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.flags = flags;
    }

    public MultiModeAction(ComposableLambda target, Object titleText, Object subtitle, Object message, Object confirmText, Object cancelText, int flags) {
        this.mode = 2;
        this.target = target;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer pc = (Composer)$composer;
        int changedFlags;
        switch (this.mode) {
            case 0: {
                NavController controller = (NavController)this.target;
                String startDate = (String)this.titleText;
                String endDate = (String)this.subtitle;
                String vendor = (String)this.message;
                String keyword = (String)this.confirmText;
                String taskName = (String)this.cancelText;
                // Each mode forms its changed value differently: mode 0 uses
                // updateChangedFlags(1), mode 1 updateChangedFlags(flags | 1), and mode 2
                // updateChangedFlags(flags) | 1. For example, with flags 6, mode 1 passes 7 into
                // updateChangedFlags, while mode 2 passes 6 and ORs 1 onto the result.
                changedFlags = ComposeNodes.updateChangedFlags(1);
                AccountBookComposables.accountBookScreen(controller, startDate, endDate, vendor, keyword, taskName, pc, changedFlags, flags);
                return Unit.INSTANCE;
            } case 1: {
                String title = (String)this.titleText;
                String body = (String)this.subtitle;
                String footer = (String)this.message;
                Function0 showTitleBar = (Function0)this.target;
                Function0 onRefresh = (Function0)this.confirmText;
                Function0 hasCachedData = (Function0)this.cancelText;
                changedFlags = ComposeNodes.updateChangedFlags(flags | 1);
                RedPacketUiKt.redPacketDialog(title, body, footer, showTitleBar, onRefresh, hasCachedData, pc, changedFlags);
                return Unit.INSTANCE;
            } default: {
                ComposableLambda content = (ComposableLambda)this.target;
                changedFlags = ComposeNodes.updateChangedFlags(flags) | 1;
                content.call(this.titleText, this.subtitle, this.message, this.confirmText, this.cancelText, pc, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
