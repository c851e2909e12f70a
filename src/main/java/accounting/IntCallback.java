/*
 * Zero-argument callback that delivers a stored int to a one-argument callback. It passes the int
 * directly as a boxed Integer, except for kinds 2 and 3, which go through
 * YearMonthPickerKt.invokeIfInRange with a step of -1 or +1. The kind fixed at construction is the
 * only thing that selects the path.
 */
package accounting;

import app.share.YearMonthPickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0 {
    public final Function1 callback;
    public final int value;
    public final int kind;

    public IntCallback(int value, Function1 callback, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
    }

    /**
     * This constructor sets the same fields as the other one with its first two arguments swapped,
     * so callers may pass the callback and the value in either order.
     */
    public IntCallback(Function1 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            // Kinds 2 and 3 differ only in the step they pass. With value 5, kind 2 passes 5 and
            // -1 and kind 3 passes 5 and 1, and any range check is left to invokeIfInRange.
            case 2:
                YearMonthPickerKt.invokeIfInRange(this.value, -1, this.callback);
                break;
            case 3:
                YearMonthPickerKt.invokeIfInRange(this.value, 1, this.callback);
                break;
            case 4:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 5:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 6:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 7:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 8:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 9:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 10:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
        }
        return Unit.INSTANCE;
    }
}
