/*
 * Adapts a view model's refresh into a no-argument function that returns Unit, so it can be passed
 * around as a callback.
 */
package app.bill.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
   public final int mode;
   public final VideoTaskViewModel viewModel;

   public DelegatingAction(VideoTaskViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Mode 0 and every other mode run the same refresh call, so the mode never changes the
      // outcome.
      switch (this.mode) {
         case 0:
            this.viewModel.refresh();
            return Unit.INSTANCE;
         default:
            this.viewModel.refresh();
            return Unit.INSTANCE;
      }
   }
}
