package app.bill.ui3;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Turns an item-based function into an index-based one by looking up the item in the captured
 * list.
 */
public final class IndexedItemRelay implements Function1 {
   public final Function1 function;
   public final List items;

   public IndexedItemRelay(Function1 function, List items) {
      this.function = function;
      this.items = items;
   }

   // Maps a list index to the function's result for the item at that index.
   @Override
   public final Object invoke(Object index) {
      // The index must be a Number from 0 to size-1; otherwise the cast or List.get throws before
      // the function runs.
      int position = ((Number) index).intValue();
      Object item = this.items.get(position);
      return this.function.invoke(item);
   }
}
