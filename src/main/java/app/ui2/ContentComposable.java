/*
 * Composes a shared title, a navigation icon built from BackButtonContent and an action area built
 * from DefaultBookTask, with a container color chosen by the dark-theme flag. The navigation
 * controller, theme preference and selected state given at construction feed those two slots, and
 * everything is handed to a single Z.B_2.c call.
 */
package app.ui2;

import accounting.BackButtonContent;
import app.capture.Preferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
   public final boolean darkTheme;
   public final j3.I_2 navController;
   public final Preferences.StringPreference themeParams;
   public final d0.u0_2 selectedState;

   public ContentComposable(boolean darkTheme, j3.I_2 navController, Preferences.StringPreference themeParams, d0.u0_2 selectedState) {
      this.darkTheme = darkTheme;
      this.navController = navController;
      this.themeParams = themeParams;
      this.selectedState = selectedState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      d0.r_2 composer = (d0.r_2)composerArg;
      androidx.compose.runtime.a_2 skippingComposer;
      // Skip when nothing changed and the composer allows skipping.
      if ((((Number)changedArg).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.a_2)composer).F()) {
         skippingComposer.Z();
      } else {
         d0.z0_2 composeMarker = d0.v_2.a;
         TextComposables.INSTANCE.getClass();
         l0.o_2 titleContent = TextComposables.titleContent;
         l0.o_2 navigationIcon = l0.p_2.e(720323774, new BackButtonContent(this.darkTheme, this.navController, 21), composer);
         l0.o_2 actions = l0.p_2.e(-292305483, new DefaultBookTask(this.themeParams, this.selectedState, this.darkTheme), composer);
         float elevation = Z.K5_2.a;
         androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2)composer;
         composerImpl.f0(2094421154);
         // Dark theme uses a fixed color constant; otherwise the color is field b of the value
         // looked up through composerImpl.j, so the light look follows that lookup.
         long containerColor = this.darkTheme ? w0.i0_2.d(4294900457L) : ((Z.r0_2)composerImpl.j(Z.t0_2.a)).b;
         composerImpl.q(false);
         Z.B_2.c(titleContent, null, navigationIcon, actions, 0.0F, null, Z.K5_2.c(containerColor, 0L, 0L, 0L, composerImpl, 30), composerImpl, 3462, 178);
      }

      return Unit.INSTANCE;
   }
}
