/*
 * Routes a click to one of three outcomes using values captured at construction. A true $condition
 * runs $onBlocked; otherwise either $showDialog is set to true or $onEnabled runs. Only the
 * captured booleans are read, so an instance always takes the same path.
 */
package app.ui2;

import app.compose.runtime.MutableState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalActionLambda implements Function0 {
    public final boolean $condition;
    public final Function0 $onBlocked;
    public final Function0 $onEnabled;
    public final MutableState2 $showDialog;
    public final boolean $triggerEnabled;
    public final boolean $shouldShow$delegate;

    public ConditionalActionLambda(boolean condition, Function0 onBlocked, boolean shouldShow, boolean triggerEnabled, Function0 onEnabled, MutableState2 showDialog) {
        this.$condition = condition;
        this.$onBlocked = onBlocked;
        this.$shouldShow$delegate = shouldShow;
        this.$triggerEnabled = triggerEnabled;
        this.$onEnabled = onEnabled;
        this.$showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        if ($condition) {
            $onBlocked.invoke();
        } else if ($shouldShow$delegate || !$triggerEnabled) {
            $showDialog.setValue(Boolean.TRUE);
        } else {
            $onEnabled.invoke();
        }
        return Unit.INSTANCE;
    }
}
