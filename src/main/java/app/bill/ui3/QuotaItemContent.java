/*
 * Composes one row of a lazy quota list: it reads the ChannelQuota at the row index, takes the
 * tutorial JSON from the UI state, remembers a YearQuotaAction click handler and a selection
 * callback, and draws ChannelCard with them. Remembered values are reused across passes, and the
 * click handler is rebuilt only when the gate, scope, context or quota changes.
 */
package app.bill.ui3;

import android.content.Context;

import app.coupon.MemberAccessGate;
import app.ui2.YearQuotaAction;

import com.google.gson.JsonObject;
import com.valnoto.monkeyai.data.remote.ChannelQuota;

import app.compose.runtime.r1_2;
import app.compose.runtime.u0_2;
import app.compose.runtime.x0_2;
import app.compose.runtime.z0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class QuotaItemContent implements Function4 {
   public final List quotas;
   public final boolean enabled;
   public final MemberAccessGate accessGate;
   public final D6.D_2 scope;
   public final Context context;
   public final r1_2 uiState;
   public final u0_2 firstActionState;
   public final u0_2 secondActionState;
   public final u0_2 selectionState;

   public QuotaItemContent(List quotas, boolean enabled, MemberAccessGate accessGate, D6.D_2 scope, Context context, r1_2 uiState, u0_2 firstActionState, u0_2 secondActionState, u0_2 selectionState) {
      this.quotas = quotas;
      this.enabled = enabled;
      this.accessGate = accessGate;
      this.scope = scope;
      this.context = context;
      this.uiState = uiState;
      this.firstActionState = firstActionState;
      this.secondActionState = secondActionState;
      this.selectionState = selectionState;
   }

   @Override
   public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      androidx.compose.foundation.lazy.a_2 lazyItemScope = (androidx.compose.foundation.lazy.a_2) itemScope;
      int position = ((Number) index).intValue();
      d0.r_2 composerRef = (d0.r_2) composer;
      int changedFlags = ((Number) changed).intValue();
      // Compute the dirty flags for the item scope and index arguments.
      int dirty;
      // When the caller left bits 6 clear, the scope's bits are filled from f: 4 if it returns
      // true, else 2; otherwise the caller's bits are kept.
      if ((changedFlags & 6) == 0) {
         dirty = (((androidx.compose.runtime.a_2) composerRef).f(lazyItemScope) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      // The index is handled the same way in bits 0x30, giving 32 or 16 from d.
      if ((changedFlags & 0x30) == 0) {
         dirty |= ((androidx.compose.runtime.a_2) composerRef).d(position) ? 32 : 16;
      }
      // The row is skipped only when dirty masked by 0x93 equals 146. Example: changed 0 with f
      // and d false gives dirty 2|16 = 18, and 18 & 0x93 = 18, so shouldCompose is true.
      boolean shouldCompose = (dirty & 0x93) != 146;
      int forceFlag = dirty & 1;
      androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composerRef;
      if (composerImpl.W(forceFlag, shouldCompose)) {
         z0_2 ignored = d0.v_2.a;
         // An index outside quotas makes get throw IndexOutOfBoundsException.
         ChannelQuota quota = (ChannelQuota) this.quotas.get(position);
         composerImpl.f0(450988822);
         int stableFlags = QuotaComposablesKt.stableFlags;
         JsonObject tutorial = ((QuotaScreen.UiState) this.uiState.getValue()).appTutorialV2;
         composerImpl.f0(-1509463978);
         // The bitwise | makes all four h calls run on every pass instead of stopping at the first
         // true.
         boolean inputsChanged = composerImpl.h(this.accessGate) | composerImpl.h(this.scope) | composerImpl.h(this.context) | composerImpl.h(quota);
         Object remembered = composerImpl.R();
         x0_2 empty = d0.q_2.a;
         // Recreate the click action only when its inputs change.
         if (inputsChanged || remembered == empty) {
            u0_2 firstActionState = this.firstActionState;
            u0_2 secondActionState = this.secondActionState;
            MemberAccessGate accessGate = this.accessGate;
            D6.D_2 scope = this.scope;
            Context context = this.context;
            YearQuotaAction action = new YearQuotaAction(quota, accessGate, scope, context, firstActionState, secondActionState);
            composerImpl.q0(action);
            remembered = action;
         }
         Function0 onClick = (Function0) remembered;
         Object rememberedCallback = y5.u_2.a(composerImpl, false, -1509460699);
         // No inputs are checked here, so the selection callback is created only while the slot is
         // empty and reused afterwards.
         if (rememberedCallback == empty) {
            u0_2 selectionState = this.selectionState;
            rememberedCallback = new J.K_2(selectionState, 1);
            composerImpl.q0(rememberedCallback);
         }
         Function1 onSelect = (Function1) rememberedCallback;
         composerImpl.q(false);
         // The card flags combine ChannelQuota.$stable with the fixed bits 0x6000.
         int cardFlags = ChannelQuota.$stable | 0x6000;
         QuotaComposablesKt.ChannelCard(quota, this.enabled, tutorial, onClick, onSelect, composerImpl, cardFlags);
         composerImpl.q(false);
      } else {
         composerImpl.Z();
      }
      return Unit.INSTANCE;
   }
}
