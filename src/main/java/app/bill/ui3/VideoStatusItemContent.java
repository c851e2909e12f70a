/*
 * Composes one row of a lazy video task list: it reads the VideoTaskStatus at the index, remembers
 * a ClickAction built from that status and the nav controller, and draws
 * VideoTaskScreens.VideoTaskCard with it and the enabled flag.
 */
package app.bill.ui3;

import app.script.ClickAction;

import com.valnoto.monkeyai.data.remote.VideoTaskStatus;

import app.compose.runtime.z0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class VideoStatusItemContent implements Function4 {
   public final List statuses;
   public final j3.I_2 navController;
   public final boolean enabled;

   public VideoStatusItemContent(List statuses, j3.I_2 navController, boolean enabled) {
      this.statuses = statuses;
      this.navController = navController;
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
      // Dirty bits: the scope gives 4 or 2 via f when changed & 6 is 0, and the index gives 32 or
      // 16 via d when changed & 0x30 is 0.
      if ((changedFlags & 6) == 0) {
         dirty = (((androidx.compose.runtime.a_2) composerRef).f(lazyItemScope) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }
      if ((changedFlags & 0x30) == 0) {
         dirty |= ((androidx.compose.runtime.a_2) composerRef).d(position) ? 32 : 16;
      }
      // The row is skipped only when dirty & 0x93 equals 146; for example dirty 146 skips, while
      // 18 composes.
      boolean shouldCompose = (dirty & 0x93) != 146;
      int forceFlag = dirty & 1;
      androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composerRef;
      if (composerImpl.W(forceFlag, shouldCompose)) {
         z0_2 ignored = d0.v_2.a;
         VideoTaskStatus status = (VideoTaskStatus) this.statuses.get(position);
         composerImpl.f0(2056289063);
         composerImpl.f0(-1180590775);
         // status is checked with f and navController with h, and the two results are joined with
         // |, so either one being true rebuilds the action.
         boolean statusChanged = composerImpl.f(status);
         j3.I_2 navController = this.navController;
         boolean inputsChanged = statusChanged | composerImpl.h(navController);
         Object remembered = composerImpl.R();
         // Recreate the click action only when its inputs change.
         if (inputsChanged || remembered == d0.q_2.a) {
            // ClickAction gets the fixed first argument 15 plus the status and controller, and the
            // new action is stored with q0 for later passes.
            remembered = new ClickAction(15, status, navController);
            composerImpl.q0(remembered);
         }
         Function0 onClick = (Function0) remembered;
         composerImpl.q(false);
         VideoTaskScreens.VideoTaskCard(status, onClick, this.enabled, composerImpl, 0);
         composerImpl.q(false);
      } else {
         composerImpl.Z();
      }
      return Unit.INSTANCE;
   }
}
