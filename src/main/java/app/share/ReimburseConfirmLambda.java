/*
 * Composable lambda that renders one reimbursement account row with an enabled flag and a confirm
 * action. The constructor used fixes kind: the enabled-first constructor sets 0 and routes to
 * ReimburseComponents.AccountItem. The account-first constructor sets 1 and routes to
 * ReimburseAccountComposables.ReimburseAccountItemCard.
 */
package app.share;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ReimburseAccountComposables;

import com.valnoto.monkeyai.data.remote.ReimburseAccountItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReimburseConfirmLambda implements Function2 {
    /**
     * Always 0 or 1, since each constructor hard-codes its value.
     */
    public final int kind;
    public final ReimburseAccountItem account;
    public final boolean enabled;
    public final Function0 onConfirm;

    public ReimburseConfirmLambda(boolean enabled, ReimburseAccountItem account, Function0 onConfirm, int mask) {
        this.kind = 0;
        this.enabled = enabled;
        this.account = account;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer)composerObject;
        ((Integer)changed).getClass();
        switch (kind) {
            case 0: {
                int flags = ComposeNodes.updateChangedFlags(1);
                // Both targets take flags first and enabled last, in an order unlike the fields,
                // and both get their flags from the literal 1.
                ReimburseComponents.AccountItem(flags, this.account, composer, this.onConfirm, this.enabled);
                return Unit.INSTANCE;
            }
        }
        int flags = ComposeNodes.updateChangedFlags(1);
        ReimburseAccountComposables.ReimburseAccountItemCard(flags, this.account, composer, this.onConfirm, this.enabled);
        return Unit.INSTANCE;
    }

    public ReimburseConfirmLambda(ReimburseAccountItem account, boolean enabled, Function0 onConfirm, int mask) {
        this.kind = 1;
        this.account = account;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
    }
}
