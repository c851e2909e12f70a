/*
 * Reads a held numeric value as a float when invoked, so it can be passed where a no-argument
 * supplier is expected.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class FloatStateGetter implements Function0 {
    public final int floatIndex;
    public final c4.f_2 floatState;

    public FloatStateGetter(c4.f_2 floatState, int floatIndex) {
        this.floatIndex = floatIndex;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke() {
        float value;
        // Both branches read the same value, so floatIndex does not change the result; a
        // non-Number value throws ClassCastException.
        switch(this.floatIndex) {
        case 0:
            value = ((Number)this.floatState.getValue()).floatValue();
            break;
        default:
            value = ((Number)this.floatState.getValue()).floatValue();
        }

        return value;
    }
}
