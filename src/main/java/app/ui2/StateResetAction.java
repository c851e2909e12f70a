/*
 * Callback shared by many screens, where caseId picks the value written into one MutableState2.
 * Most cases write a fixed true or false directly. Case 8 flips the current Boolean. Cases 18 and
 * 19, 26 and 27, 28, and default write through helper setters in ChainAssetScreens, RewardScreenKt
 * and ChannelComposables. Every case returns Unit.
 */
package app.ui2;

import app.compose.runtime.MutableState2;
import app.ui3.ChannelComposables;
import app.ui3.RewardScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StateResetAction implements Function0 {
    /**
     * Values 0 to 28 have their own branch. Any other value, including a negative one, goes to
     * default and writes true through ChannelComposables.setToggleState.
     */
    public final int caseId;
    public final MutableState2 state;


    public StateResetAction(MutableState2 state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:

                // Cases 0 to 2, 5, 7, 9, 11 to 14, 16 and 20 to 24 all write false directly.
                state.setValue(false);
                return Unit.INSTANCE;

            case 1:

                state.setValue(false);
                return Unit.INSTANCE;

            case 2:

                state.setValue(false);
                return Unit.INSTANCE;

            case 3: {

                KProperty[] delegates = ImportScreenKt.$delegates;
                // Cases 3, 4, 6, 10, 15, 17 and 25 all write true directly.
                state.setValue(true);
                return Unit.INSTANCE;
            }

            case 4: {

                KProperty[] delegates = ImportScreenKt.$delegates;
                state.setValue(true);
                return Unit.INSTANCE;
            }

            case 5:

                state.setValue(false);
                return Unit.INSTANCE;

            case 6: {

                KProperty[] introContentProperties = LabelComposables.introContentProperties;
                state.setValue(true);
                return Unit.INSTANCE;
            }

            case 7:

                state.setValue(false);
                return Unit.INSTANCE;

            case 8: {

                KProperty[] delegatedProperties = BookScreens.delegatedProperties;
                // Flips the value, so the state must hold a non-null Boolean: the cast throws
                // ClassCastException and unboxing a null throws NullPointerException. For example,
                // true becomes false.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }

            case 9: {

                KProperty[] delegatedProperties = BookScreens.delegatedProperties;
                state.setValue(false);
                return Unit.INSTANCE;
            }

            case 10: {

                KProperty[] delegatedProperties = BookScreens.delegatedProperties;
                state.setValue(true);
                return Unit.INSTANCE;
            }

            case 11: {

                KProperty[] delegatedProperties = BookScreens.delegatedProperties;
                state.setValue(false);
                return Unit.INSTANCE;
            }

            case 12: {

                KProperty[] delegatedProperties = BookScreens.delegatedProperties;
                state.setValue(false);
                return Unit.INSTANCE;
            }

            case 13:

                state.setValue(false);
                return Unit.INSTANCE;

            case 14:

                state.setValue(false);
                return Unit.INSTANCE;

            case 15:

                state.setValue(true);
                return Unit.INSTANCE;

            case 16:

                state.setValue(false);
                return Unit.INSTANCE;

            case 17:

                state.setValue(true);
                return Unit.INSTANCE;

            case 18:

                // These two write through ChainAssetScreens.setBooleanState instead of setValue:
                // 18 writes true and 19 writes false.
                ChainAssetScreens.setBooleanState(state, true);
                return Unit.INSTANCE;

            case 19:

                ChainAssetScreens.setBooleanState(state, false);
                return Unit.INSTANCE;

            case 20:

                state.setValue(false);
                return Unit.INSTANCE;

            case 21:

                state.setValue(false);
                return Unit.INSTANCE;

            case 22:

                state.setValue(false);
                return Unit.INSTANCE;

            case 23:

                state.setValue(false);
                return Unit.INSTANCE;

            case 24:

                state.setValue(false);
                return Unit.INSTANCE;

            case 25:

                state.setValue(true);
                return Unit.INSTANCE;

            case 26:

                // Cases 26 and 27 both write false through RewardScreenKt.setChecked.
                RewardScreenKt.setChecked(state, false);
                return Unit.INSTANCE;

            case 27:

                RewardScreenKt.setChecked(state, false);
                return Unit.INSTANCE;

            case 28:

                // Case 28 writes false through ChannelComposables.setToggleState, and default
                // writes true through the same setter.
                ChannelComposables.setToggleState(state, false);
                return Unit.INSTANCE;

            default:

                ChannelComposables.setToggleState(state, true);
                return Unit.INSTANCE;

        }

    }
}
