/*
 * Collects a boolean flow and, on true, advances the view model to its next page: it checks the
 * observed state, re-checks the view model's state flow, writes the new page into the flow, then
 * calls loadPage for that page.
 */
package app.bill.ui3;

import app.compose.runtime.r1_2;
import app.compose.runtime.u0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoadMoreCollector implements G6.h_2 {
   public final VideoTaskViewModel viewModel;
   public final u0_2 state;

   public LoadMoreCollector(VideoTaskViewModel viewModel, u0_2 state) {
      this.viewModel = viewModel;
      this.state = state;
   }

   // Requests the next page when the end of the list is reached.
   @Override
   public final Object emit(Object value, Continuation continuation) {
      if ((Boolean) value) {
         r1_2 state = this.state;
         // The first check reads the state held by this collector; the check below re-reads the
         // flow, so a load starts only when the flow itself also shows more pages and no load
         // running.
         if (((VideoTaskViewModel.UiState) state.getValue()).hasMore && !((VideoTaskViewModel.UiState) state.getValue()).isLoading) {
            VideoTaskViewModel viewModel = this.viewModel;
            G6.b0_2 stateFlow = viewModel.uiState;
            VideoTaskViewModel.UiState current = (VideoTaskViewModel.UiState) stateFlow.getValue();
            if (!current.isLoading && current.hasMore) {
               int nextPage = current.page + 1;
               Object previous;
               // The loop repeats until g returns true, each pass re-reading the value and copying
               // it. Mask 47 keeps every field of previous except the fifth argument, so only page
               // changes, e.g. page 3 becomes 4.
               while (!stateFlow.g(previous = stateFlow.getValue(),
                     VideoTaskViewModel.UiState.copy$default((VideoTaskViewModel.UiState) previous, null, false, null, 0, nextPage, false, 47))) {
               }
               VideoTaskViewModel.loadPage(viewModel, nextPage, 2);
            }
         }
      }
      return Unit.INSTANCE;
   }
}
