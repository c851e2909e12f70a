/*
 * Re-entry block class for three composables, picked by the kind each constructor fixes: 0
 * ChainAssetScreens.filterChip, 1 TaskComposables.TaskActionButton and 2
 * TaskComposables.YearItemCard. subject and extra are untyped and cast back per kind, so a
 * constructor and its branch must agree. In kinds 0 and 2, number is the saved changed flags; in
 * kind 1, it is a value passed to TaskActionButton.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.ui3.TaskComposables;
import com.valnoto.monkeyai.data.remote.TaskYearItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TaskYearItemContent implements Function2 {
    public final int kind;
    public final int number;
    public final Object subject;
    public final boolean flag;
    public final boolean otherFlag;
    public final Function0 action;
    public final Object extra;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind above 1 takes the default branch, which is kind 2's. A mismatched kind fails
        // the casts with ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, number 6 becomes 6 | 1 = 7 before updateChangedFlags.
                int changed = ComposeNodes.updateChangedFlags(this.number | 1);
                // filterChip takes action before otherFlag, unlike the field order.
                ChainAssetScreens.filterChip((String) this.subject, this.flag, (Function0) this.action, this.otherFlag, (Modifier) this.extra, composer, changed);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 keeps no flags, so only bit 0 is passed, and number goes to
                // TaskActionButton as its first argument.
                int changed2 = ComposeNodes.updateChangedFlags(1);
                TaskComposables.TaskActionButton(this.number, (String) this.subject, this.flag, this.otherFlag, (Function0) this.action, (Function0) this.extra, composer2, changed2);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The same bit-0 step as kind 0, applied to YearItemCard's saved flags.
                int changed3 = ComposeNodes.updateChangedFlags(this.number | 1);
                TaskComposables.YearItemCard((TaskYearItem) this.subject, this.flag, this.otherFlag, (Function0) this.action, (Function0) this.extra, composer3, changed3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1 stores number as the int, subject as a String, and action and extra as Function0s.
     */
    public TaskYearItemContent(int i, String str, boolean z, boolean z2, Function0 function0, Function0 function02, int i2) {
        this.kind = 1;
        this.number = i;
        this.subject = str;
        this.flag = z;
        this.otherFlag = z2;
        this.action = function0;
        this.extra = function02;
    }

    /**
     * Kind 0 stores subject as a String, action as a Function0, extra as a Modifier and number as
     * the flags.
     */
    public TaskYearItemContent(String str, boolean z, Function0 function0, boolean z2, Modifier modifier, int i) {
        this.kind = 0;
        this.subject = str;
        this.flag = z;
        this.action = function0;
        this.otherFlag = z2;
        this.extra = modifier;
        this.number = i;
    }

    /**
     * Kind 2 stores subject as a TaskYearItem, action and extra as Function0s, and number as the
     * flags.
     */
    public TaskYearItemContent(TaskYearItem taskYearItem, boolean z, boolean z2, Function0 function0, Function0 function02, int i) {
        this.kind = 2;
        this.subject = taskYearItem;
        this.flag = z;
        this.otherFlag = z2;
        this.action = function0;
        this.extra = function02;
        this.number = i;
    }
}
