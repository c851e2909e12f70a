/*
 * Singleton one-argument function that ignores its argument and always returns null.
 */
package app.bill.ui3;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
   public static final NullResultFunction INSTANCE = new NullResultFunction();

   @Override
   public final Object invoke(Object value) {
      return null;
   }
}
