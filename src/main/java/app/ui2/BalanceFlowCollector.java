/*
 * Flow collector that receives item indices and decides when the next page of balance rows should
 * load. It reads the item count from viewModel.h().n. The actual work is delegated to
 * BalanceListLoader.loadMore, which receives the shared state holders and the scope stored at
 * construction, so this class only holds the trigger rule.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BalanceFlowCollector implements G6.h_2 {
    public final C.I_2 viewModel;
    public final boolean enabled;
    public final d0.u0_2 firstState;
    public final d0.u0_2 secondState;
    public final d0.s0_2 thirdState;
    public final D6.D_2 fifthState;
    public final d0.s0_2 amountState;
    public final d0.u0_2 fourthState;
    public final d0.s0_2 sixthState;
    public final d0.u0_2 contextState;
    public final d0.u0_2 loadingState;
    public final d0.u0_2 appearedState;

    /**
     * Parameters are stored in a different order from the field list: stateHolder2 goes to
     * amountState and the coroutine scope goes to fifthState. Keep the mapping in mind when adding
     * arguments.
     */
    public BalanceFlowCollector(C.I_2 pullRefreshState, boolean z, d0.u0_2 mutableState4, d0.u0_2 mutableState5, d0.s0_2 stateHolder, d0.s0_2 stateHolder2, D6.D_2 coroutineScope, d0.u0_2 mutableState6, d0.s0_2 stateHolder3, d0.u0_2 mutableState7, d0.u0_2 mutableState8, d0.u0_2 mutableState9) {
        this.viewModel = pullRefreshState;
        this.enabled = z;
        this.firstState = mutableState4;
        this.secondState = mutableState5;
        this.thirdState = stateHolder;
        this.amountState = stateHolder2;
        this.fifthState = coroutineScope;
        this.fourthState = mutableState6;
        this.sixthState = stateHolder3;
        this.contextState = mutableState7;
        this.loadingState = mutableState8;
        this.appearedState = mutableState9;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i;
        int index = ((Number) obj).intValue();
        int value = this.viewModel.h().n;
        // When the count is 0 or less nothing is loaded, so an empty list never triggers loadMore
        // from here.
        if (value > 0) {
            // start loading more once the last three items are reached
            i = value - 3;
            // Example: with n = 20 the threshold is 17, so indices 17, 18 and 19 qualify. They
            // trigger a load only when enabled is true and both firstState and secondState hold
            // false. Every qualifying emission calls loadMore again, so those two flags are the
            // only guard against overlapping loads.
            if (index >= i && this.enabled && !((Boolean) this.firstState.getValue()).booleanValue() && !((Boolean) this.secondState.getValue()).booleanValue()) {
                BalanceListLoader.loadMore(this.thirdState, this.amountState, this.fifthState, this.fourthState, this.secondState, this.firstState, this.sixthState, this.contextState, this.loadingState, this.appearedState, false);
            }
        }
        return Unit.INSTANCE;
    }
}
