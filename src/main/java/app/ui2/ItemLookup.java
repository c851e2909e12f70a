/*
 * Reads the list item at the given index only for the side effect of get, which may still throw,
 * and always returns null.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemLookup implements Function1 {
   public final List items;

   public ItemLookup(List list) {
      this.items = list;
   }

   @Override
   public final Object invoke(Object index) {
      int intValue = ((Number) index).intValue();
      this.items.get(intValue);
      return null;
   }
}
