/*
 * Draws the outer card of a video upload section: it picks a shape, container color, elevations
 * and an optional border from the outlined flag and the skin, then hands every captured value to a
 * new VideoUploadContent as the card's content. That content is wrapped by l0.p_2.e under a fixed
 * key and passed to T4_2.a with the modifier built below.
 */
package app.bill.ui3;

import app.data.state.AppSkin;
import app.ui4.ColorSchemeHelper;

import Z.T4_2;

import android.content.Context;

import app.compose.runtime.r0_2;
import app.compose.runtime.s0_2;
import app.compose.runtime.t0_2;
import app.compose.runtime.u0_2;
import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w0.i0_2;

public final class ScreenLayoutContent implements Function2 {
   public final boolean outlined;
   public final AppSkin skin;
   public final String title;
   public final boolean secondFlag;
   public final Context context;
   public final c.j_2 firstLauncher;
   public final u0_2 firstState;
   public final u0_2 secondState;
   public final c.j_2 secondLauncher;
   public final u0_2 thirdState;
   public final boolean thirdFlag;
   public final boolean fourthFlag;
   public final u0_2 fourthState;
   public final s0_2 counterState;
   public final u0_2 fifthState;
   public final u0_2 sixthState;
   public final String subtitle;
   public final u0_2 seventhState;
   public final r0_2 timeState;
   public final u0_2 eighthState;
   public final Function0 onAction;
   public final boolean fifthFlag;
   public final D6.D_2 scope;
   public final int mode;
   public final Function1 onResult;
   public final t0_2 progressState;

   /**
    * Constructor arguments come in the same order that invoke passes them to VideoUploadContent,
    * but the fields are declared in another order, so a new value must be added by name in the
    * constructor, the fields and the invoke call.
    */
   public ScreenLayoutContent(int mode, D6.D_2 scope, AppSkin skin, Context context, c.j_2 firstLauncher, c.j_2 secondLauncher, r0_2 timeState, s0_2 counterState, t0_2 progressState, u0_2 firstState, u0_2 secondState,
         u0_2 thirdState, u0_2 fourthState, u0_2 fifthState, u0_2 sixthState, u0_2 seventhState, u0_2 eighthState, String title, String subtitle, Function0 onAction, Function1 onResult, boolean outlined,
         boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
      this.outlined = outlined;
      this.skin = skin;
      this.title = title;
      this.secondFlag = secondFlag;
      this.context = context;
      this.firstLauncher = firstLauncher;
      this.firstState = firstState;
      this.secondState = secondState;
      this.secondLauncher = secondLauncher;
      this.thirdState = thirdState;
      this.thirdFlag = thirdFlag;
      this.fourthFlag = fourthFlag;
      this.fourthState = fourthState;
      this.counterState = counterState;
      this.fifthState = fifthState;
      this.sixthState = sixthState;
      this.subtitle = subtitle;
      this.seventhState = seventhState;
      this.timeState = timeState;
      this.eighthState = eighthState;
      this.onAction = onAction;
      this.fifthFlag = fifthFlag;
      this.scope = scope;
      this.mode = mode;
      this.onResult = onResult;
      this.progressState = progressState;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      d0.r_2 composerRef = (d0.r_2) composer;
      androidx.compose.runtime.a_2 skipper;
      // Skip when nothing changed and the composer can skip.
      if ((((Number) changed).intValue() & 3) == 2 && (skipper = (androidx.compose.runtime.a_2) composerRef).F()) {
         skipper.Z();
      } else {
         z0_2 ignored = d0.v_2.a;
         AppSkin skin = this.skin;
         // outlined is read once and drives the radius, color, elevations and border below.
         boolean outlined = this.outlined;
         float cornerRadius;
         // Outlined cards use a fixed corner radius of 20; others take skin.extra.value, so the
         // skin sets the rounding only when not outlined.
         if (outlined) {
            cornerRadius = 20;
            m1.g_2 alignment = m1.h_2.b;
         } else {
            cornerRadius = skin.extra.value;
            m1.g_2 alignment = m1.h_2.b;
         }
         I.e_2 shape = I.f_2.a(cornerRadius);
         androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composerRef;
         composerImpl.f0(-726724341);
         long containerColor;
         // Outlined cards get the fixed color w0.A_2.g; otherwise the color is field p of the
         // value j returns for Z.t0_2.a, read between f0 and q(false).
         if (outlined) {
            containerColor = w0.A_2.g;
         } else {
            containerColor = ((Z.r0_2) composerImpl.j(Z.t0_2.a)).p;
         }
         composerImpl.q(false);
         // Example: outlined gives tonal 0 and shadow 8; not outlined gives tonal 2 and shadow 4.
         float tonalElevation = outlined ? (float) 0 : 2;
         float shadowElevation = outlined ? 8 : 4;
         // Only outlined cards get a border, built from a fixed color value and width 1; otherwise
         // border is null.
         u.q_2 border = outlined ? ColorSchemeHelper.createBorder(i0_2.d(4293848814L), 1) : null;
         p0.r_2 modifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.e(p0.o_2.b,
               1.0F), 20, 0.0F, 2);
         // Fields are copied into locals so the VideoUploadContent call below receives them in its
         // own parameter order.
         Function1 onResult = this.onResult;
         t0_2 progressState = this.progressState;
         int mode = this.mode;
         D6.D_2 scope = this.scope;
         Context context = this.context;
         c.j_2 firstLauncher = this.firstLauncher;
         c.j_2 secondLauncher = this.secondLauncher;
         r0_2 timeState = this.timeState;
         s0_2 counterState = this.counterState;
         u0_2 firstState = this.firstState;
         u0_2 secondState = this.secondState;
         u0_2 thirdState = this.thirdState;
         u0_2 fourthState = this.fourthState;
         u0_2 fifthState = this.fifthState;
         u0_2 sixthState = this.sixthState;
         u0_2 seventhState = this.seventhState;
         u0_2 eighthState = this.eighthState;
         String title = this.title;
         String subtitle = this.subtitle;
         Function0 onAction = this.onAction;
         boolean outlinedFlag = this.outlined;
         boolean secondFlag = this.secondFlag;
         boolean thirdFlag = this.thirdFlag;
         boolean fourthFlag = this.fourthFlag;
         boolean fifthFlag = this.fifthFlag;
         // A new VideoUploadContent is built on every pass that reaches here and wrapped by
         // l0.p_2.e under key -1881940623; its 26 arguments follow this class's constructor order,
         // with outlinedFlag holding the same outlined value.
         T4_2.a(modifier, shape, containerColor, 0L, tonalElevation, shadowElevation, border,
               l0.p_2.e(-1881940623,
               new VideoUploadContent(mode, scope, skin, context, firstLauncher, secondLauncher, timeState, counterState, progressState, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, title, subtitle, onAction, onResult, outlinedFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag), composerImpl),
               composerImpl, 12582918, 8);
      }
      return Unit.INSTANCE;
   }
}
