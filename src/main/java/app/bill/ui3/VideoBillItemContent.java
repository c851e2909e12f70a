/*
 * Composes one row of a lazy video bill list: it computes dirty flags from the scope and index
 * and, unless the row is skipped, draws BillDetailKt.BillItem for the VideoBillData at that index
 * with the shared enabled flag.
 */
package app.bill.ui3;

import com.valnoto.monkeyai.data.remote.VideoBillData;

import app.compose.runtime.z0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class VideoBillItemContent implements Function4 {
   public final List bills;
   public final boolean enabled;

   public VideoBillItemContent(List bills, boolean enabled) {
      this.bills = bills;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      androidx.compose.foundation.lazy.a_2 lazyItemScope = (androidx.compose.foundation.lazy.a_2) itemScope;
      int position = ((Number) index).intValue();
      d0.r_2 composerRef = (d0.r_2) composer;
      int changedFlags = ((Number) changed).intValue();
      // Compute the dirty flags for the item scope and index arguments.
      int dirty;
      // Scope bits become 4 or 2 from f only when the caller left bits 6 clear; index bits become
      // 32 or 16 from d in the same way.
      if ((changedFlags & 6) == 0) {
         dirty = (((androidx.compose.runtime.a_2) composerRef).f(lazyItemScope) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 0x30) == 0) {
         dirty |= ((androidx.compose.runtime.a_2) composerRef).d(position) ? 32 : 16;
      }
      // Example: changed 0 with f and d false gives dirty 18, and 18 & 0x93 is not 146, so the row
      // composes.
      boolean shouldCompose = (dirty & 0x93) != 146;
      int forceFlag = dirty & 1;
      androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composerRef;
      if (composerImpl.W(forceFlag, shouldCompose)) {
         z0_2 ignored = d0.v_2.a;
         // An index outside bills makes get throw IndexOutOfBoundsException.
         VideoBillData data = (VideoBillData) this.bills.get(position);
         composerImpl.f0(136302117);
         BillDetailKt.BillItem(data, this.enabled, composerImpl, 0);
         composerImpl.q(false);
      } else {
         composerImpl.Z();
      }
      return Unit.INSTANCE;
   }
}
