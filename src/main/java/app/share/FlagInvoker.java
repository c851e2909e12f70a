/*
 * Serves as a two-argument composable lambda that redraws one of five small composables with a
 * single stored int, taking the Composer from its first argument. The opacity field decides which
 * one: 0 a channel icon, 1 a check-in item, 2 a sign-in item, 3 an asset tile, and any other value
 * an asset label.
 */
package app.share;

import app.coupon.CheckInComposables;
import app.coupon.CouponSignInUiKt;
import app.ui2.AssetComposables3;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagInvoker implements Function2 {
    public final int opacity;
    public final int color;

    /**
     * color becomes the single value argument of the drawn composable, and opacity decides which
     * composable that is.
     */
    public FlagInvoker(int color, int index, int opacity) {
        this.opacity = opacity;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opacity;
        // In every branch the change flags are built from the constant 1, not from the second
        // argument.
        Composer composer = (Composer) obj;
        // The variant picks which composable is recomposed with the stored value.
        switch (i) {
            case 0:
                {
                    int flags = ComposeNodes.updateChangedFlags(1);
                    PlatformChannelUi.channelIcon(color, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = ComposeNodes.updateChangedFlags(1);
                    CheckInComposables.CheckInItem(color, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int flags = ComposeNodes.updateChangedFlags(1);
                    CouponSignInUiKt.SignInItem(color, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int flags = ComposeNodes.updateChangedFlags(1);
                    AssetComposables3.AssetTile(color, composer, flags);
                    return Unit.INSTANCE;
                }
            // Any opacity value above 3, or below 0, lands here.
            default:
                {
                    int flags = ComposeNodes.updateChangedFlags(1);
                    AssetComposables3.AssetLabel(color, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
