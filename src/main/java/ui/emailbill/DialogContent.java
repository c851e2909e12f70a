/*
 * Renders one of three small controls, chosen by id, that share one signature: a label, two
 * booleans, a click action, the Composer and a mask. invoke reads the Composer from its first
 * argument and ignores the second. Id 0 gives FilterTab, id 1 the withdraw action button, and any
 * other id the wallet StyledLabel.
 */
package ui.emailbill;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui2.WalletScreens;
import app.ui2.WithdrawPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
    // Selects which composable this lambda renders.
    public final int id;
    public final String label;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 action;
    /**
     * The caller's changed mask; invoke ORs in the value 1 before passing it to
     * updateChangedFlags, so a stored 4 becomes 5 while 5 stays 5.
     */
    public final int changedFlags;

    /**
     * Arguments are stored as given; nothing here checks label for null or empty.
     */
    public DialogContent(String label, boolean primaryFlag, boolean secondaryFlag, Function0 action, int changedFlags, int id) {
        this.id = id;
        this.label = label;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int updateChangedFlags = ComposeNodes.updateChangedFlags(this.changedFlags | 1);
                EmailBillScreenKt.FilterTab(this.label, this.primaryFlag, this.secondaryFlag, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = ComposeNodes.updateChangedFlags(this.changedFlags | 1);
                WithdrawPage.showActionButton(this.label, this.primaryFlag, this.secondaryFlag, this.action, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = ComposeNodes.updateChangedFlags(this.changedFlags | 1);
                WalletScreens.StyledLabel(this.label, this.primaryFlag, this.secondaryFlag, this.action, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
