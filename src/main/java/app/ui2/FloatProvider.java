/*
 * Returns its stored float, boxed, on each call, clamped into 0..1 when mode is nonzero: 1.5 gives
 * 1.0 and -0.2 gives 0.0.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class FloatProvider implements Function0 {
   public final float value;
   // 非 0 时把数值限制在 0..1 之间
   public final int mode;

   public FloatProvider(float f, int i) {
      this.mode = i;
      this.value = f;
   }

   @Override
   public final Object invoke() {
      if (this.mode != 0) {
         return RangesKt.coerceIn(this.value, 0.0F, 1.0F);
      }

      return this.value;
   }
}
