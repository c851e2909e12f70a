/*
 * No-argument action bound to a BillViewModel: kind 0 reloads everything through loadAll, and any
 * other kind asks for the next page.
 */
package app.bill.ui2;

import app.counter.StateFlow;

import androidx.lifecycle.ViewModelKt;

import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryAction implements Function0 {
    public final int kind;
    public final BillViewModel viewModel;

    public RetryAction(BillViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.loadAll();
                return Unit.INSTANCE;
            default:
                BillViewModel owner = this.viewModel;
                StateFlow uiState = owner.uiState;
                // Request the next page only while more data is available
                if (((BillViewModel.BillUiState) uiState.getValue()).isLoadMore) {
                    // Reads the state again for the page number; with pageNo 2 the request is for
                    // page 3, launched in the view model scope so it is cancelled when the view
                    // model is cleared.
                    int nextPage = ((BillViewModel.BillUiState) uiState.getValue()).pageNo + 1;
                    BuildersKt.async(ViewModelKt.getViewModelScope(owner), null, new LoadMoreContinuation(owner, nextPage, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
