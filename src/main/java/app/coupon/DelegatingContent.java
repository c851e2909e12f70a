/*
 * Forwards a modifier and a content lambda to one of two container composables, picked by kind.
 */
package app.coupon;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function2 content;

    /**
     * The changed parameter is not stored; only kind, modifier and content are kept.
     */
    public DelegatingContent(Modifier modifier, Function2 content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();

        // kind 0 calls CouponSignInUiKt.CouponSectionContainer, and any other value calls
        // CheckInComposables.ContentBox. Both pass updateChangedFlags(49), since 48 | 1 = 49.
        switch (kind) {
            case 0: {
                int updated = ComposeNodes.updateChangedFlags(48 | 1);
                CouponSignInUiKt.CouponSectionContainer(this.modifier, this.content, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = ComposeNodes.updateChangedFlags(48 | 1);
                CheckInComposables.ContentBox(this.modifier, this.content, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
