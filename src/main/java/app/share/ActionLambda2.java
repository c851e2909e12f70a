/*
 * Wraps one click callback in a two-argument content function. When called with a Composer and a
 * changed value, it renders one of five composables, chosen by kind, and hands each the same
 * callback. The branch is fixed when the object is built, so one class serves all five uses. Each
 * branch casts the first argument to Composer and passes a value from ComposeNodes.changedFlags as
 * the final flags argument.
 */
package app.share;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui2.ImportScreenKt;
import app.ui2.RedPacketUiKt;
import app.ui3.FeedbackScreensKt;
import app.ui3.ReimburseAccountComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda2 implements Function2 {
    /**
     * Branch selector: 0 calls BatteryPermissionGate, 1 ImportPage, 2 ActionIcon, 3
     * showGuideDialog, and any other value EmptyReimburseAccountHint.
     */
    public final int kind;
    public final Function0 onClick;

    // Function0
    public ActionLambda2(int i, int i2, Function0<Unit> function0) {
        this.kind = i2;
        this.onClick = function0;
    }

    /**
     * Only the composer argument is read; the second argument must be a Number or the cast throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                int i = ComposeNodes.changedFlags(7);
                PermissionDialogs.BatteryPermissionGate(this.onClick, composer2, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                int i2 = ComposeNodes.changedFlags(7);
                ImportScreenKt.ImportPage(this.onClick, composer3, i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Number) changed).intValue();
                // This branch and the default pass changedFlags(1), while the other three pass
                // changedFlags(7).
                FeedbackScreensKt.ActionIcon(this.onClick, composer4, ComposeNodes.changedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Number) changed).intValue();
                int i3 = ComposeNodes.changedFlags(7);
                RedPacketUiKt.showGuideDialog(this.onClick, composer5, i3);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composer;
                ((Number) changed).intValue();
                ReimburseAccountComposables.EmptyReimburseAccountHint(this.onClick, composer6, ComposeNodes.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
