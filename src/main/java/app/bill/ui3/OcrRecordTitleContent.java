/*
 * Draws one line of title text in the color given at construction, with the weight taken from
 * e1.L_2.h; when the low changed bits equal 2 and F returns true, only Z runs.
 */
package app.bill.ui3;

import Z.D5_2;

import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OcrRecordTitleContent implements Function2 {
   public final long color;

   public OcrRecordTitleContent(long color) {
      this.color = color;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      d0.r_2 composerRef = (d0.r_2) composer;
      androidx.compose.runtime.a_2 composerImpl;
      // Skip when nothing changed and the composer can skip.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composerRef).F()) {
         composerImpl.Z();
      } else {
         z0_2 ignored = d0.v_2.a;
         e1.L_2 fontWeight = e1.L_2.h;
         // Only the text, color and weight slots are filled; every other argument stays null, zero
         // or false.
         D5_2.b("OCR录屏记账", null, this.color, 0L, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
               composerRef, 196614, 0, 131034);
      }
      return Unit.INSTANCE;
   }
}
