/*
 * Toggles the input and help dialogs of an InviteFriendsViewModel, with the action code choosing
 * which flag is set and to what.
 */
package app.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleCallback implements Function0 {
    public final int action;
    public final InviteFriendsViewModel target;

    public ToggleCallback(InviteFriendsViewModel target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 hides the input dialog, 1 hides help and 2 shows help. Any other value, such as 3,
        // shows the input dialog.
        switch (this.action) {
            case 0: {
                this.target.setShowInputDialog(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.target.setShowHelpDialog(false);
                return Unit.INSTANCE;
            }
            case 2: {
                this.target.setShowHelpDialog(true);
                return Unit.INSTANCE;
            }
            default: {
                this.target.setShowInputDialog(true);
                return Unit.INSTANCE;
            }
        }
    }
}
