/*
 * Turns an index into the transform's result for the list element at that index.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexLookup implements Function1 {
   public final Function1 transform;
   public final List items;

   public ListIndexLookup(Function1 transform, List items) {
      this.transform = transform;
      this.items = items;
   }

   @Override
   public final Object invoke(Object index) {
      // A non-Number argument throws ClassCastException here; an out-of-range position fails in
      // List.get.
      int position = ((Number)index).intValue();
      Object item = this.items.get(position);
      return this.transform.invoke(item);
   }
}
