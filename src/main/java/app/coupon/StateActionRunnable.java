/*
 * A zero-argument action bound to a MemberViewModel, whose kind picks a single state change. Kind
 * 0 hides the redeem dialog and 3 shows it. Kind 1 clears loading, and any kind outside 0 to 3
 * sets it. Kind 2 replaces uiState with a copy made by MemberUiState.copy$default. Each branch
 * returns Unit.
 */
package app.coupon;

import app.counter.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateActionRunnable implements Function0 {
    public final int kind;
    public final MemberViewModel viewModel;

    public StateActionRunnable(MemberViewModel memberViewModel, int kind) {
        this.kind = kind;
        this.viewModel = memberViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setShowRedeemDialog(false);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setLoading(false);
                return Unit.INSTANCE;
            case 2: {
                MutableStateFlow state = this.viewModel.uiState;
                Object value;
                // Retry until the state update is applied without interference
                while (!state.compareAndSet(value = state.getValue(),
                        MemberViewModel.MemberUiState.copy$default((MemberViewModel.MemberUiState) value, false, null,
                                null, null, null, null, null, 0L, 0L, null, false, false, false, null, 0, false, null,
                                false, false, false, 1047551))) {}
                return Unit.INSTANCE;
            }
            case 3:
                this.viewModel.setShowRedeemDialog(true);
                return Unit.INSTANCE;
            default:
                this.viewModel.setLoading(true);
                return Unit.INSTANCE;
        }
    }
}
