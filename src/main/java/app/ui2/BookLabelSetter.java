/*
 * Stores a fixed book label into a held state when invoked, returning Unit so it fits a
 * no-argument callback slot.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.BookLabel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookLabelSetter implements Function0 {
   public final int actionIndex;
   public final BookLabel label;
   public final androidx.compose.runtime.MutableState labelState;

   public BookLabelSetter(BookLabel label, androidx.compose.runtime.MutableState labelState, int actionIndex) {
      this.actionIndex = actionIndex;
      this.label = label;
      this.labelState = labelState;
   }

   @Override
   public final Object invoke() {
      // Both branches store the same label, so any actionIndex, including negative ones, gives the
      // same result.
      switch(this.actionIndex) {
      case 0:
         this.labelState.setValue(this.label);
         break;
      default:
         this.labelState.setValue(this.label);
      }

      return Unit.INSTANCE;
   }
}
