/*
 * A shared singleton that discards any input, including null, and always returns null.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class NullResultFunctionAlt implements Function1 {
   public static final NullResultFunctionAlt INSTANCE = new NullResultFunctionAlt();

   @Override
   public final Object invoke(Object value) {
      return null;
   }
}
