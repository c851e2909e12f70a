/*
 * Turns an index into mapper applied to the list item at that index; a bad index throws from
 * List.get before mapper runs.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function1 {
   public final Function1 mapper;
   public final List items;

   public IndexedMapper(Function1 function1, List list) {
      this.mapper = function1;
      this.items = list;
   }

   @Override
   public final Object invoke(Object index) {
     int intValue = ((Number) index).intValue();
     Object item = this.items.get(intValue);
     return this.mapper.invoke(item);
   }
}
