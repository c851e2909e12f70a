/*
 * Renders the list entry at an index as a ThemeOption, selected when that SkinItem is the same
 * object as the selected state's value. Its click handler, built from the item and that state, is
 * rebuilt only when the item changes.
 */
package app.ui2;

import java.util.List;

import app.model.SkinItem;
import app.script.ClickAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ListItemComposable implements Function4 {
   public final List items;
   public final d0.u0_2 selectedState;

   public ListItemComposable(List items, d0.u0_2 selectedState) {
      this.items = items;
      this.selectedState = selectedState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      D.q_2 itemScope = (D.q_2)scopeArg;
      int index = ((Number)indexArg).intValue();
      d0.r_2 composer = (d0.r_2)composerArg;
      int changed = ((Number)changedArg).intValue();
      int dirty;
      // When the bits of mask 6 are unset in changed, the scope check sets 4 if it returns true,
      // else 2; likewise mask 0x30 gets 32 or 16 from the index check.
      if ((changed & 6) == 0) {
         dirty = (((androidx.compose.runtime.a_2)composer).f(itemScope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= ((androidx.compose.runtime.a_2)composer).d(index) ? 32 : 16;
      }

      boolean selected = true;
      // 0x93 keeps bits 1, 2, 16 and 128; the body is skipped only if they read exactly 146, so
      // changed = 146 passes through unchanged and skips, while changed = 0 always runs.
      boolean shouldRun = (dirty & 0x93) != 146;
      int forceFlag = dirty & 1;
      androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2)composer;
      if (composerImpl.W(forceFlag, shouldRun)) {
         d0.z0_2 composeMarker = d0.v_2.a;
         SkinItem item = (SkinItem)this.items.get(index);
         composerImpl.f0(-52404811);
         d0.r1_2 state = this.selectedState;
         // Selection compares references, so an equal but distinct SkinItem is shown unselected.
         if (item != (SkinItem)state.getValue()) {
            selected = false;
         }

         composerImpl.f0(-140233368);
         boolean itemChanged = composerImpl.f(item);
         Object remembered = composerImpl.R();
         // Recreate the click handler only when the item changed or nothing is remembered yet.
         if (itemChanged || remembered == d0.q_2.a) {
            remembered = new ClickAction(12, item, state);
            composerImpl.q0(remembered);
         }

         Function0 onClick = (Function0)remembered;
         composerImpl.q(false);
         SkinPickerKt.ThemeOption(item, selected, onClick, composerImpl, 0);
         composerImpl.q(false);
      } else {
         composerImpl.Z();
      }

      return Unit.INSTANCE;
   }
}
