/*
 * Applies the transform to the list element at the given position.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper implements Function1 {
   public final Function1 transform;
   public final List items;

   public IndexedListMapper(Function1 transform, List items) {
      this.transform = transform;
      this.items = items;
   }

   @Override
   public final Object invoke(Object index) {
      int position = ((Number)index).intValue();
      // An index outside 0 to size - 1 makes List.get throw IndexOutOfBoundsException before the
      // transform runs.
      Object item = this.items.get(position);
      return this.transform.invoke(item);
   }
}
