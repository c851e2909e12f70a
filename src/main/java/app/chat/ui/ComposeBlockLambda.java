/*
 * Composable block that shows one of six dialogs, chosen by the stored variant each time invoke
 * runs. Each dialog takes the same two Function0 callbacks. The first argument must be a Composer,
 * the second is not read, and every branch returns Unit.
 */
package app.chat.ui;

import app.share.PermissionDialogs;

import app.ui2.RealNameScreens;

import app.ui3.ConfirmDialogKt2;

import app.coupon.RedeemConfirmDialog;

import app.compose.runtime.ChangedFlags;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final int variant;
    public final Function0 first;
    public final Function0 second;

    /**
     * The last argument becomes the variant. The two callbacks are kept in the order given, which
     * is the order every dialog receives them.
     */
    public ComposeBlockLambda(Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0: {
                // Each branch gets its flags from ChangedFlags.update with a fixed constant.
                // Variants 2 and 4 use one value, and variants 1, 3 and the default use another.
                int flags = ChangedFlags.update(49);
                ChatScreenKt.confirmDialog(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ChangedFlags.update(7);
                PermissionDialogs.showSettingsDialog(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ChangedFlags.update(55);
                ConfirmDialogKt2.showConfirmDialog(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = ChangedFlags.update(7);
                RedeemConfirmDialog.RedeemConfirmDialog(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = ChangedFlags.update(55);
                RealNameScreens.showDialog(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for variant 5 and for any value outside 0 to 4, including negatives.
            default: {
                int flags = ChangedFlags.update(7);
                RealNameScreens.showRealNameDialog(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
