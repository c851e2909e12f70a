/*
 * Draws one of two fixed title texts chosen by an integer type: type 0 draws the bill detail title
 * and any other type the video record title, each after the same skip check on the changed bits.
 */
package app.bill.ui3;

import Z.D5_2;

import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleBarContent implements Function2 {
   /**
    * Two shared instances cover both branches: billDetailTitle has type 0 and videoRecordTitle has
    * type 1.
    */
   public static final TitleBarContent billDetailTitle = new TitleBarContent(0);
   public static final TitleBarContent videoRecordTitle = new TitleBarContent(1);
   public final int type;

   public TitleBarContent(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only 0 is matched explicitly; 1 and every other value fall to the default branch.
      switch (this.type) {
         case 0:
            {
               d0.r_2 composerRef = (d0.r_2) composer;
               androidx.compose.runtime.a_2 composerImpl;
               // Skip when nothing changed and the composer can skip.
               if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composerRef).F()) {
                  composerImpl.Z();
               } else {
                  z0_2 ignored = d0.v_2.a;
                  // Only the text is set, with flags 6 and mask 131070; all other arguments stay
                  // null, zero or false.
                  D5_2.b("账单明细", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerRef, 6, 0, 131070);
               }
               return Unit.INSTANCE;
            }
         default:
            {
               d0.r_2 composerRef = (d0.r_2) composer;
               androidx.compose.runtime.a_2 composerImpl;
               // Same skip check as type 0: low two bits equal to 2 and F returning true lead to Z
               // only.
               if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composerRef).F()) {
                  composerImpl.Z();
               } else {
                  z0_2 ignored = d0.v_2.a;
                  D5_2.b("视频记账记录", null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerRef, 6, 0, 131070);
               }
               return Unit.INSTANCE;
            }
      }
   }
}
