/*
 * Single callback class that writes a fixed value into a MutableState2, with caseIndex choosing
 * the value, so many call sites can share one type. Most indices set the state to false or true,
 * and indices 18 and 20 clear it to an empty string. Index 26 and the default route the write
 * through EltaRioUiKt.updateState, while 24 only reads the state and returns it. Every index
 * except 24 returns Unit.
 */
package app.ui.bill;

import app.compose.runtime.MutableState2;
import app.coupon.InviteScreenKt;
import app.login.LoginScreenKt;
import app.ui.eltario.EltaRioUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StateSetter implements Function0 {
    public final int caseIndex;
    public final MutableState2 state;

    public StateSetter(MutableState2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Indices that set true are 1, 9, 11 to 13, 15, 23 and 25. Every other index from 0 to 28
        // except 18, 20, 24 and 26 sets false. CallbackRunnable passes 11, so its gated action
        // sets the state to true.
        switch (caseIndex) {
            case 0: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 6: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 8: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 9: {
                KProperty[] properties = BillStatesKt.$$delegatedProperties;
                // Cases 9, 11, 12 and 13 write true, the same as case 1, after reading
                // BillStatesKt's static property array.
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 10: {
                KProperty[] properties = BillStatesKt.$$delegatedProperties;
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 11: {
                KProperty[] properties = BillStatesKt.$$delegatedProperties;
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 12: {
                KProperty[] properties = BillStatesKt.$$delegatedProperties;
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 13: {
                KProperty[] properties = BillStatesKt.$$delegatedProperties;
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 14: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 15: {
                KProperty[] properties = BillListStatesKt.$$delegatedProperties;
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 16: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 17: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 18: {
                // Cases 18 and 20 need a state meant to hold text, since they write an empty
                // string rather than a Boolean.
                this.state.setValue("");
                result = Unit.INSTANCE;
                break;
            }
            case 19: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 20: {
                KProperty[] properties = LoginScreenKt.$$delegatedProperties;
                this.state.setValue("");
                result = Unit.INSTANCE;
                break;
            }
            case 21: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 22: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 23: {
                int defaultIndex = InviteScreenKt.defaultIndex;
                // Case 23 reads InviteScreenKt.defaultIndex before writing, which forces that
                // class to be initialized first.
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 24: {
                // Case 24 is the only one that reads without writing. It casts the current value
                // to Boolean and returns it instead of Unit, so the state must hold a Boolean, and
                // a null value comes back as null.
                result = (Boolean) this.state.getValue();
                break;
            }
            case 25: {
                this.state.setValue(true);
                result = Unit.INSTANCE;
                break;
            }
            case 26: {
                // Case 26 goes through EltaRioUiKt.updateState with false instead of calling
                // setValue directly.
                EltaRioUiKt.updateState(this.state, false);
                result = Unit.INSTANCE;
                break;
            }
            case 27: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            case 28: {
                this.state.setValue(false);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                // Any index above 28, or a negative one, lands here and behaves exactly like case
                // 26.
                EltaRioUiKt.updateState(this.state, false);
                result = Unit.INSTANCE;
            }
        }

        // Callers other than those using index 24 receive Unit.
        return result;
    }
}
