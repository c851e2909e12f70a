/*
 * Composable lambda that pairs a boolean with a no-argument action and forwards both to one of
 * four composables chosen by kind. Kind 0 calls NoReimburseOption, 1 calls LoadingButton, 2 calls
 * drawWithdrawButton, and any other value calls showRefreshStatus. Each call passes the composer
 * through, together with flags computed from a literal specific to that branch.
 */
package app.share;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui2.RealNameScreens;
import app.ui3.ChainAssetDetailKt;
import app.ui3.ChannelComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagActionLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function0 action;

    public FlagActionLambda(boolean flag, Function0 action, int mask, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer)composerObject;
        ((Integer)changed).getClass();
        switch (kind) {
            case 0: {
                // The literal given to updateChangedFlags differs per target (1, 391, 7 and 49),
                // so each branch's literal travels with its callee when branches are edited.
                int flags = ComposeNodes.updateChangedFlags(1);
                ReimburseComponents.NoReimburseOption(this.flag, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposeNodes.updateChangedFlags(391);
                ChainAssetDetailKt.LoadingButton(this.flag, this.action, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ComposeNodes.updateChangedFlags(7);
                ChannelComposables.drawWithdrawButton(this.flag, this.action, composer, flags);
                return Unit.INSTANCE;
            }
        }
        int flags = ComposeNodes.updateChangedFlags(49);
        RealNameScreens.showRefreshStatus(this.flag, this.action, composer, flags);
        return Unit.INSTANCE;
    }
}
