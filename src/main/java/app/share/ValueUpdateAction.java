/*
 * A no-argument action that writes a stored int into a state holder and then pushes the change
 * onward, depending on variant: either as decimal text into a second state or through
 * TimberTaskPage.updateState.
 */
package app.share;

import app.ui2.TimberTaskPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.MutableState2;
import app.compose.runtime.StateHolder;

public final class ValueUpdateAction implements Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final int $value;
    public final StateHolder $target;
    public final MutableState2 $stateSink;

    /**
     * The constructor accepts any StateHolder, but invoke casts it to IntStateHolder, so a holder
     * of another type fails with ClassCastException only when the action runs.
     */
    public ValueUpdateAction(int i, StateHolder stateHolder, MutableState2 mutableState2, int i2) {
        this.variant = i2;
        this.$value = i;
        this.$target = stateHolder;
        this.$stateSink = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        MutableState2 mutableState2 = this.$stateSink;
        StateHolder stateHolder = this.$target;
        int i2 = this.$value;
        switch (i) {
            // Variants 0 and 1 behave identically: with value 42 the holder becomes 42 and the
            // sink receives "42"; a negative value keeps its sign, as "-3".
            case 0:
                ((IntStateHolder) stateHolder).setIntValue(i2);
                mutableState2.setValue(String.valueOf(i2));
                return Unit.INSTANCE;
            case 1:
                ((IntStateHolder) stateHolder).setIntValue(i2);
                mutableState2.setValue(String.valueOf(i2));
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 sets the int first, so updateState is called with a
            // holder already holding the new value.
            default:
                KProperty[] kPropertyArr = TimberTaskPage.$$delegatedProperties;
                ((IntStateHolder) stateHolder).setIntValue(i2);
                TimberTaskPage.updateState(stateHolder, mutableState2);
                return Unit.INSTANCE;
        }
    }
}
