/*
 * A composable content lambda that passes its two strings, boolean and Function0 to one of two row
 * composables, chosen by kind, with B_2.k(1) as the last argument. Kind 0 goes to
 * ReimburseAccountComposables.SelectableOptionRow.
 */
package app.ui2;

import app.ui3.ReimburseAccountComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledDialogContent implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final boolean dismissable;
    public final Function0 onConfirm;

    /**
     * The fifth argument, i, is not stored, and only i2 becomes kind, so i has no effect on
     * invoke.
     */
    public LabelledDialogContent(String str, String str2, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.subtitle = str2;
        this.dismissable = z;
        this.onConfirm = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                d0.r_2 composer = (d0.r_2) obj;
                ((Integer) obj2).intValue();
                ReimburseAccountComposables.SelectableOptionRow(this.title, this.subtitle, this.dismissable, this.onConfirm, composer, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
            // Every kind other than 0, for example 1 or -5, reaches
            // ProfileComposables.showAvatarRow.
            default:
                d0.r_2 composer2 = (d0.r_2) obj;
                ((Integer) obj2).intValue();
                ProfileComposables.showAvatarRow(this.title, this.subtitle, this.dismissable, this.onConfirm, composer2, app.compose.runtime.B_2.k(1));
                return Unit.INSTANCE;
        }
    }
}
