/*
 * Composable callback that one class reuses for three screens. The constructor used fixes the
 * mode, and the mode decides how the shared callback field is cast when invoke runs. Mode 0 draws
 * a day amount cell with a String, mode 1 a year range picker with a Function1, and mode 2 the red
 * packet center screen with a NavController. The index and count fields feed each call in
 * different positions.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.share.PickerComponents;
import app.ui2.RedPacketComposablesKt;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BillActionLambda implements Function2 {
    public final int mode;
    public final int index;
    public final int count;
    /**
     * Holds a String, a Function1 or a NavController depending on mode; a mismatched type would
     * fail the cast in invoke.
     */
    public final Object callback;

    /**
     * Sets mode 1, so callback is cast to Function1 and index and count become the picker's first
     * two arguments.
     */
    public BillActionLambda(int index, int count, int i, Function1 callback) {
        this.mode = 1;
        this.index = index;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.mode) {
            case 0: {
                String callback = (String) this.callback;
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(1);
                BillScreensKt.DayAmountCell(this.index, callback, this.count, composer, index);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback2 = (Function1) this.callback;
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(1);
                PickerComponents.YearRangePicker(this.index, this.count, callback2, composer, index);
                return Unit.INSTANCE;
            }
            default: {
                NavController callback3 = (NavController) this.callback;
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(1);
                // Here count is passed last, after the change flags, unlike the other two
                // branches.
                RedPacketComposablesKt.RedPacketCenterScreen(callback3, this.index, composer, index, this.count);
                return Unit.INSTANCE;
            }
        }
    }

    public BillActionLambda(NavController callback, int index, int i, int count) {
        this.mode = 2;
        this.callback = callback;
        this.index = index;
        this.count = count;
    }

    public BillActionLambda(String callback, int index, int count, int i) {
        this.mode = 0;
        this.index = index;
        this.callback = callback;
        this.count = count;
    }
}
