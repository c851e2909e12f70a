/*
 * Content lambda holding a label and two callbacks. When invoked with a Composer, kind 0 renders
 * the family-ID input dialog and any other kind renders the reimburse screen header. Both receive
 * the label, onClick and onLongClick in that order.
 */
package app.share;

import app.ui3.FamilyIdDialogs;
import app.ui3.ReimburseScreens;
import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelActionLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 onClick;
    /**
     * Only forwarded as the third argument; this class never calls either callback itself.
     */
    public final Function0 onLongClick;

    // String, Function0, Function0
    public LabelActionLambda(String str, Function0<Unit> function0, Function0<Unit> function02, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = function0;
        this.onLongClick = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // The two branches give different constants to changedFlags: 433 here and 385 for
                // the header.
                FamilyIdDialogs.ShowFamilyIdInputDialog(this.label, this.onClick, this.onLongClick, composer2, ComposeNodes.changedFlags(433));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                ReimburseScreens.ScreenHeader(this.label, this.onClick, this.onLongClick, composer3, ComposeNodes.changedFlags(385));
                return Unit.INSTANCE;
        }
    }
}
