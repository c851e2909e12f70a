/*
 * Callback that refreshes or pages a BillViewModel3's bill list. Indices 0 and 1 both call
 * fetchBills, and any other index loads the next page only when a guard on the current UI state
 * passes.
 */
package app.ui.bill;

import androidx.lifecycle.d0_2;

import app.ui3.BuildersKt;
import app.counter.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final int caseIndex;
    public final BillViewModel3 viewModel;

    public RefreshAction(BillViewModel3 viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BillViewModel3.fetchBills(this.viewModel);
                return Unit.INSTANCE;
            }
            case 1: {
                BillViewModel3.fetchBills(this.viewModel);
                return Unit.INSTANCE;
            }
            default: {
                BillViewModel3 viewModel = this.viewModel;
                MutableStateFlow uiStateFlow = viewModel.uiStateFlow;
                // Paging runs only when no load-more is in progress and dateType is 1; otherwise
                // the call does nothing and returns Unit.
                if (!((BillViewModel3.BillUiState)uiStateFlow.getValue()).isLoadMore && ((BillViewModel3.BillUiState)uiStateFlow.getValue()).dateType == 1) {
                    int nextPage = ((BillViewModel3.BillUiState)uiStateFlow.getValue()).pageNo + 1;
                    // Example: pageNo 3 gives nextPage 4, which FetchAndAppendLambda receives. The
                    // job is launched through d0_2.a(viewModel), and invoke does not wait for it.
                    BuildersKt.async(d0_2.a(viewModel), null, new FetchAndAppendLambda(viewModel, nextPage, null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
