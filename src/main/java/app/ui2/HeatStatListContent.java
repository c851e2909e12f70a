/*
 * Renders one row of a lazy list of HeatStatDetailItem entries. The row index selects the item
 * from the captured list. A click action bound to that item, the context and the navigator is
 * remembered. ComposeScreensKt.HeatStatItemRow then draws the row with the enabled flag.
 */
package app.ui2;

import ui.emailbill.BillItemAction;

import android.content.Context;

import androidx.compose.runtime.ComposerImpl;

import com.valnoto.monkeyai.data.remote.HeatStatDetailItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import app.ui3.ComposeScreensKt;

public final class HeatStatListContent implements Function4 {
 public final Context context;
 public final List items;
 public final j3.I_2 navigator;
 public final boolean enabled;

 public HeatStatListContent(List list,
                            boolean z,
                            Context context,
                            j3.I_2 navController) {
  this.items = list;
  this.enabled = z;
  this.context = context;
  this.navigator = navController;
 }

 @Override
 public final Object invoke(Object obj,
                            Object obj2,
                            Object obj3,
                            Object obj4) {
  androidx.compose.foundation.lazy.a_2 lazyItemScope =
          (androidx.compose.foundation.lazy.a_2) obj;
  int intValue =
          ((Number) obj2).intValue();
  d0.r_2 composer =
          (d0.r_2) obj3;
  int intValue2 =
          ((Number) obj4).intValue();
  // changed flags for the item scope and the index
  int i;
  // If bits 1–2 of the incoming flags are clear, the scope is probed with f and recorded as 4 or
  // 2. Bits 4–5 are handled the same way for the index, using d and recording 32 or 16. For
  // example, incoming 0 with both probes false gives 2|16 = 18.
  if ((intValue2 & 6) == 0) {
   ComposerImpl composerImpl = (ComposerImpl) composer;
   i = (composerImpl.f(lazyItemScope) ? 4 : 2) | intValue2;
  } else {
   i = intValue2;
  }
  if ((intValue2 & 48) == 0) {
   ComposerImpl composerImpl2 = (ComposerImpl) composer;
   i |= composerImpl2.d(intValue) ? 32 : 16;
  }
  int i3 = i & 1;
  // The mask 0x93 (147) keeps bits 0, 1, 4 and 7, and the result equals 146 only when bits 1, 4
  // and 7 are set and bit 0 is clear. So i = 18 gives 18 ≠ 146 and z16 is true, while i = 146
  // makes z16 false.
  boolean z16 = (i & 0x93) != 146;
  ComposerImpl composerImpl3 = (ComposerImpl) composer;
  if (composerImpl3.W(i3, z16)) {
   d0.z0_2 colorScheme =
           d0.v_2.a;
   // The index must lie within items; otherwise List.get throws IndexOutOfBoundsException.
   HeatStatDetailItem heatStatDetailItem = (HeatStatDetailItem) this.items.get(intValue);
   composerImpl3.f0(-1312003166);
   composerImpl3.f0(-180865666);
   boolean changed =
           composerImpl3.f(heatStatDetailItem);
   Context context2 = this.context;
   boolean z17 =
           changed | (composerImpl3.h(context2));
   j3.I_2 navController = this.navigator;
   boolean changed2 = z17 | composerImpl3.h(navController);
   // A new BillItemAction with 4 is built and stored via q0 when the item, context or navigator is
   // reported changed, or when R() returns the d0.q_2.a marker. Otherwise the stored Function0 is
   // reused.
   Object rememberedValue = composerImpl3.R();
   if (changed2 ||
           rememberedValue == d0.q_2.a) {
    rememberedValue =
            new BillItemAction(
                    heatStatDetailItem, context2, navController, 4);
    composerImpl3.q0(rememberedValue);
   }
   Function0 function0 = (Function0) rememberedValue;
   composerImpl3.q(false);
   ComposeScreensKt.HeatStatItemRow(
           heatStatDetailItem,
           this.enabled,
           function0,
           composerImpl3,
           0);
   // This q(false) closes the outer group opened with key -1312003166. The inner group was already
   // closed right after the remember step.
   composerImpl3.q(false);
  } else {
   composerImpl3.Z();
  }
  return Unit.INSTANCE;
 }
}
