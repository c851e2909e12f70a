/*
 * Runs one ChannelViewModel action chosen by an action code fixed at construction. Codes 0 and 2
 * rewrite the BookLabelUiState held in the view model's state flow. Code 1 calls clearError, and
 * any other code calls clearSelection.
 */
package app.ui2;

import app.counter.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int action;
    public final ChannelViewModel viewModel;

    public ViewModelAction(final ChannelViewModel viewModel, final int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                final MutableStateFlow mutableState2 = this.viewModel.mutableState;
                // Retry until the state update is applied atomically.
                while (true) {
                    // g receives the value read just before it. When g returns false, the loop
                    // reads the flow again and rebuilds the copy from the newer state.
                    final Object obj4 = mutableState2.getValue();
                    final BookLabelUiState value = (BookLabelUiState) obj4;
                    // In Kotlin's copy$default, a set mask bit keeps the current field. 1855
                    // clears only bits 6 and 7, so the seventh field becomes false and the eighth
                    // becomes the empty string, while all other fields are kept.
                    if (mutableState2.g(obj4, BookLabelUiState.copy$default(value, null, null, null, null, false, 0, false, "", false, false, null, 1855))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 1: {
                this.viewModel.clearError();
                return Unit.INSTANCE;
            }
            case 2: {
                final MutableStateFlow mutableState = this.viewModel.mutableState;
                // Retry until the state update is applied atomically.
                while (true) {
                    final Object obj2 = mutableState.getValue();
                    final BookLabelUiState obj3 = (BookLabelUiState) obj2;
                    // Mask 2031 clears only bit 4, so the fifth field becomes true and every other
                    // field is kept.
                    if (mutableState.g(obj2, BookLabelUiState.copy$default(obj3, null, null, null, null, true, 0, false, null, false, false, null, 2031))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            default: {
                this.viewModel.clearSelection();
                return Unit.INSTANCE;
            }
        }
    }
}
