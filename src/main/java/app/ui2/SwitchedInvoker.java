/*
 * Wraps a Function0 together with an int. Invoking it runs the wrapped action and returns Unit for
 * every value except 20. Value 20 instead returns whatever Handshake.a gives for that action. The
 * switch has separate cases 0 through 19 plus a default, and all of these do the same thing.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class SwitchedInvoker implements Function0 {
    /**
     * Only the value 20 changes behaviour. For example, 3, 19 or -1 all call action.invoke once
     * and return Unit.
     */
    public final int value;
    public final Function0 action;

    public SwitchedInvoker(int value, Function0 action) {
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                // Here the action is not invoked directly. It is handed to Handshake.a, and that
                // call's return value goes back to the caller instead of Unit.
                return Handshake.a(this.action);
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
