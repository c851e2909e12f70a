/*
 * Composable title content that shows the ledger type selector for the current bill UI state. It
 * reads queryType from the observed State and remembers a MonthChangeHandler built from the view
 * model to serve as the type-change callback. It then passes both, with the captured flag, to
 * BookScreens.LedgerTypeSelector.
 */
package app.ui.bill;

import androidx.compose.runtime.ComposerImpl;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionMarkers;
import app.compose.runtime.MarkerKey;
import app.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final BillViewModel3 viewModel;
    public final boolean flag;
    public final State uiState;

    public ScaffoldContent(BillViewModel3 viewModel, boolean flag, State uiState) {
        this.viewModel = viewModel;
        this.flag = flag;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ComposerImpl composerImpl;
        // When the low two bits of the changed mask equal 2 and the composer reports it is
        // skipping, the group is skipped without reading any state.
        if ((((Number)p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            MarkerKey marker = CompositionMarkers.marker;
            // queryType is read afresh on every pass that is not skipped, so the selector always
            // receives the state's current value.
            int queryType = ((BillViewModel3.BillUiState) this.uiState.getValue()).queryType;
            ComposerImpl impl = (ComposerImpl)composer;
            impl.f0(2117692332);
            BillViewModel3 viewModel = this.viewModel;
            boolean changed = impl.changed(viewModel);
            Object remembered = impl.rememberedValue();
            // the handler is recreated only when the view model changes
            if (changed || remembered == ComposerEmpty.EMPTY) {
                // MonthChangeHandler with index 0 becomes the onTypeChange callback. Reusing the
                // remembered instance keeps the same callback object across recompositions.
                remembered = new MonthChangeHandler(
                        viewModel,
                        0
                );
                impl.updateRememberedValue(remembered);
            }

            Function1 onTypeChange = (Function1) remembered;
            impl.q(false);
            // The final 0 is the changed mask handed to the selector, rather than one derived from
            // this lambda's own mask.
            BookScreens.LedgerTypeSelector(
                    queryType,
                    onTypeChange,
                    this.flag,
                    impl,
                    0
            );
        }

        return Unit.INSTANCE;
    }
}
