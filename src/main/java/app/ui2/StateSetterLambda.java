/*
 * Sets a captured MutableState2 to a fixed Boolean chosen by $kind, then returns Unit. Kinds 0 to
 * 3, 5, 6, 8 to 13 and 28 store false. Kinds 4, 7, 14 to 25 and any value outside 0 to 28 store
 * true. Kinds 26 and 27 instead pass false and true to InviteShareDialog.setBooleanState.
 */
package app.ui2;

import app.compose.runtime.MutableState2;
import app.ui3.InviteShareDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StateSetterLambda implements Function0 {
    public final int $kind;
    public final MutableState2 $state;

    /**
     * $kind comes from the second constructor argument and never changes, so repeated calls on one
     * instance write the same value each time.
     */
    public StateSetterLambda(MutableState2 state, int i) {
        this.$kind = i;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            // Each case returns Unit.INSTANCE right after its single write, so no case falls
            // through into the next.
            case 0:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                {
                    KProperty[] properties = FilterSheetKt.delegatedProperties;
                    this.$state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 5:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Kinds 14 through 25 form one contiguous run, and every kind in it writes true.
            case 14:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                InviteShareDialog.setBooleanState(this.$state, false);
                return Unit.INSTANCE;
            case 27:
                InviteShareDialog.setBooleanState(this.$state, true);
                return Unit.INSTANCE;
            // Kind 28 writes false directly through setValue, unlike its neighbours 26 and 27.
            case 28:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind outside 0 to 28 lands here, including negatives, so both 29 and -1 set the
            // state to true.
            default:
                {
                    KProperty[] properties = SignInScreenKt.delegatedProperties;
                    this.$state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
