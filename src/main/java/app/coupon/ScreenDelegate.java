/*
 * Replays one of two member dialogs with a stored click handler, NavController and
 * MemberViewModel. action 0 shows MemberInviteDialogKt.MemberInviteDialog, and any other value
 * shows GrowthDialogs.showGrowthDialog.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenDelegate implements Function2 {
    public final int action;
    public final Function0 onClick;
    /**
     * Named contentDescription, but it holds the NavController passed as each dialog's second
     * argument; modifier likewise holds the MemberViewModel.
     */
    public final NavController contentDescription;
    public final MemberViewModel modifier;
    public final int changed;

    public ScreenDelegate(Function0 onClick, NavController contentDescription, MemberViewModel modifier, int changed, int action) {
        this.action = action;
        this.onClick = onClick;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int action = this.action;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (action) {
            case 0: {
                // Both branches use changed | 1 as the flag word, so a stored 0 yields 1.
                int updated = ComposeNodes.updateChangedFlags(this.changed | 1);
                MemberInviteDialogKt.MemberInviteDialog(this.onClick, this.contentDescription, this.modifier, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = ComposeNodes.updateChangedFlags(this.changed | 1);
                GrowthDialogs.showGrowthDialog(this.onClick, this.contentDescription, this.modifier, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
