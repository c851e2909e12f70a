/*
 * Keeps a two-way lookup between d_2 priorities and ints. Map b gives the int for a priority, and
 * SparseArray a gives the priority back for an int; a is filled from b once, in the static
 * initializer. A priority or int outside the three stored pairs makes the lookup throw instead of
 * returning a default.
 */
package C4;

import android.util.SparseArray;

import app.compose.runtime.b_2;

import java.util.HashMap;
import java.util.Iterator;

import q4.d_2;

public final class a_2 {

   public static final SparseArray a = new SparseArray();
   public static final HashMap b = new HashMap();

   public static int a(d_2 priority) {
      Integer value = (Integer)b.get(priority);
      if(value == null) {
         throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
      } else {
         return value.intValue();
      }
   }

   public static d_2 b(int value) {
      d_2 priority = (d_2)a.get(value);
      if(priority == null) {
         throw new IllegalArgumentException(b_2.k(value, "Unknown Priority for value "));
      } else {
         return priority;
      }
   }

   static {
      b.put(d_2.DEFAULT, Integer.valueOf(0));
      b.put(d_2.VERY_LOW, Integer.valueOf(1));
      b.put(d_2.HIGHEST, Integer.valueOf(2));
      Iterator iterator = b.keySet().iterator();

      while(iterator.hasNext()) {
         d_2 priority = (d_2)iterator.next();
         // The HashMap's key order is unspecified, so these appends may not come in rising key
         // order. When a key is not larger than the last one, SparseArray.append falls back to a
         // normal insert, which keeps a sorted. Example: b(2) then returns HIGHEST.
         a.append(((Integer)b.get(priority)).intValue(), priority);
      }

   }
}
