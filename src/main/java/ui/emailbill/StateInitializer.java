/*
 * A no-argument action on EmailImportViewModel, chosen by id. Id 0 rewrites the UI state in place.
 * Any other id starts three loading routines in the view model scope and then loads bills for the
 * current tab.
 */
package ui.emailbill;

import androidx.lifecycle.ViewModelKt;

import app.counter.MutableStateFlow;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateInitializer implements Function0 {
    public final int id;
    public final EmailImportViewModel viewModel;

    public StateInitializer(EmailImportViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                MutableStateFlow counter = this.viewModel.uiState;
                Object value;
                // Retry until the updated state is stored atomically.
                while (!counter.compareAndSet(value = counter.getValue(),
                        EmailImportViewModel.EmailImportUiState.copy((EmailImportViewModel.EmailImportUiState) value, null, null, null, null, 0, 0, false, false, null, null, false, null, null, 0, false, 129791))) {
                }
                return Unit.INSTANCE;
            default:
                EmailImportViewModel emailImportViewModel = this.viewModel;
                BuildersKt.async(ViewModelKt.getViewModelScope(emailImportViewModel), null, new LoadAccountRoutine(emailImportViewModel, null), 3);
                BuildersKt.async(ViewModelKt.getViewModelScope(emailImportViewModel), null, new LoadBillsRoutine(emailImportViewModel, null), 3);
                BuildersKt.async(ViewModelKt.getViewModelScope(emailImportViewModel), null, new LoadTutorialsLambda(emailImportViewModel, null), 3);
                // This runs right after the three async calls start and does not wait for them;
                // the tab is read from uiState at this moment.
                EmailImportViewModel.loadBills(emailImportViewModel, ((EmailImportViewModel.EmailImportUiState) emailImportViewModel.uiState.getValue()).currentTab);
                return Unit.INSTANCE;
        }
    }
}
