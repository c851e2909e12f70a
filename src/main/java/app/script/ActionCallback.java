/*
 * Packs many small click handlers into one Function0. The constructor stores a state holder and a
 * kind code, and invoke switches on that code. Depending on the code, it writes a fixed int into
 * the holder, steps a year value, or hands the holder to a helper in another class. Each branch
 * returns Unit.INSTANCE and keeps nothing between calls except what it writes to the holder.
 */
package app.script;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.StateHolder;
import app.coroutines.DispatcherHolder;
import app.coroutines.ScopeFactory;
import app.guide.GuideState;
import app.picker.ShowPickerAction;
import app.scheduling.IoDispatcher;
import app.scheduling.SchedulerDispatcher;
import app.ui2.ImportScreenKt;
import app.ui2.StateUpdateTask;
import app.ui3.CoroutineLauncher;

import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    /**
     * Selects the branch in invoke. Codes 0 through 28 have their own case. Any other value,
     * negative ones included, falls to the default.
     */
    public final int kind;
    /**
     * Every branch except 3 and 18 through 23 casts this to IntStateHolder, so a holder of another
     * type throws ClassCastException on those codes.
     */
    public final StateHolder target;

    public ActionCallback(StateHolder stateHolder, int i) {
        this.kind = i;
        this.target = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 1:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 2:
                ((IntStateHolder) this.target).setIntValue(2);
                return Unit.INSTANCE;
            case 3:
                ShowPickerAction.setStep(this.target, 0);
                return Unit.INSTANCE;
            case 4:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 5:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 6:
                // Case 6 records the guide as shown through GuideState.markShown, and only then
                // writes 1 into the holder.
                GuideState.INSTANCE.getClass();
                GuideState.markShown();
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 7:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 8: {
                // Steps back by one when the result is not after the year from YearMonth.now(). A
                // holder already at or below the current year always steps down.
                IntStateHolder year = (IntStateHolder) this.target;
                if (year.getIntValue() - 1 <= YearMonth.now().getYear()) {
                    year.setIntValue(year.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Steps forward only if the result stays at or before the current year. With the
                // current year Y, a value of Y-1 becomes Y, while a value of Y is left unchanged.
                IntStateHolder year = (IntStateHolder) this.target;
                if (year.getIntValue() + 1 <= YearMonth.now().getYear()) {
                    year.setIntValue(year.getIntValue() + 1);
                }
                return Unit.INSTANCE;
            }
            case 10:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 11:
                ((IntStateHolder) this.target).setIntValue(2);
                return Unit.INSTANCE;
            case 12:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 13:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 14:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 15:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 16:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 17:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 18:
                // Codes 18 through 23 come in pairs that pass the same option to
                // ImportScreenKt.selectOption: 18 and 19 pass 1, 20 and 21 pass 2, and 22 and 23
                // pass 3. The holder is passed uncast.
                ImportScreenKt.selectOption(this.target, 1);
                return Unit.INSTANCE;
            case 19:
                ImportScreenKt.selectOption(this.target, 1);
                return Unit.INSTANCE;
            case 20:
                ImportScreenKt.selectOption(this.target, 2);
                return Unit.INSTANCE;
            case 21:
                ImportScreenKt.selectOption(this.target, 2);
                return Unit.INSTANCE;
            case 22:
                ImportScreenKt.selectOption(this.target, 3);
                return Unit.INSTANCE;
            case 23:
                ImportScreenKt.selectOption(this.target, 3);
                return Unit.INSTANCE;
            case 24:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            case 25:
                ((IntStateHolder) this.target).setIntValue(0);
                return Unit.INSTANCE;
            case 26: {
                ((IntStateHolder) this.target).setIntValue(1);
                SchedulerDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                // The write of 1 happens before the StateUpdateTask is built. That task gets the
                // same holder and is launched in a scope made from IoDispatcher.INSTANCE, so it
                // starts after the new value is in place.
                CoroutineLauncher.launch(ScopeFactory.create(IoDispatcher.INSTANCE), null, new StateUpdateTask(this.target, null), 3);
                return Unit.INSTANCE;
            }
            case 27: {
                ((IntStateHolder) this.target).setIntValue(2);
                SchedulerDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
                // Same as case 26, except that 2 is written before the task starts.
                CoroutineLauncher.launch(ScopeFactory.create(IoDispatcher.INSTANCE), null, new StateUpdateTask(this.target, null), 3);
                return Unit.INSTANCE;
            }
            case 28:
                ((IntStateHolder) this.target).setIntValue(1);
                return Unit.INSTANCE;
            // Reached by every code above 28 and by any negative code, and writes 2.
            default:
                ((IntStateHolder) this.target).setIntValue(2);
                return Unit.INSTANCE;
        }
    }
}
