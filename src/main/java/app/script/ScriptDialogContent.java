/*
 * Composable content for the script dialog, built as three nested layers chosen by action. Any
 * action other than 0 or 1 wraps an action-1 instance in ThemePalettes.ProvideTheme. Action 1
 * passes an action-0 instance as the content of T4_2, with a colour read from colorSchemeLocal and
 * passed through w0.A_2.c with 0.5. Action 0 builds two remembered callbacks and hands them, with
 * the title and message, to ComposeSections.drawSection.
 */
package app.script;

import Z.T4_2;
import Z.r0_2;
import Z.t0_2;

import app.theme.ThemePalettes;
import app.ui3.ComposeSections;

import com.valnoto.monkeyai.ui.aiscript.ScriptDialogActivity;

import app.compose.runtime.s1_2;
import app.compose.runtime.x0_2;
import app.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScriptDialogContent implements Function2 {
   public final int action;
   public final String title;
   public final String message;
   public final ScriptDialogActivity activity;

   public ScriptDialogContent(String title, String message, ScriptDialogActivity activity, int action) {
      this.action = action;
      this.title = title;
      this.message = message;
      this.activity = activity;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.action) {
      case 0: {
         d0.r_2 composer = (d0.r_2)composerObject;
         androidx.compose.runtime.a_2 skippingComposer;
         // When the low two bits of changedObject equal 2 and F() returns true, Z() is called and
         // nothing is built. Example: changed 6 gives 6 & 3 = 2, so F() is asked; changed 1 gives
         // 1, so the body always runs.
         if((((Number)changedObject).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.a_2)composer).F()) {
            skippingComposer.Z();
         } else {
            z0_2 marker = d0.v_2.a;
            androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2)composer;
            composerImpl.f0(2146017624);
            boolean activityChanged = composerImpl.f(this.activity);
            Object dismissAction = composerImpl.R();
            x0_2 empty = d0.q_2.a;
            // The action object is kept between compositions. The value read by R() is reused
            // unless f reports a different activity or the slot still holds the q_2.a sentinel. In
            // that case a new action-0 object is created and stored with q0.
            if(activityChanged || dismissAction == empty) {
               dismissAction = new FinishDialogAction(this.activity, 0);
               composerImpl.q0(dismissAction);
            }

            Function0 onDismiss = (Function0)dismissAction;
            // Closes the group opened by f0(2146017624). Each f0 here is paired with one q(false),
            // in the same order.
            composerImpl.q(false);
            composerImpl.f0(2146023486);
            boolean activityChangedForHome = composerImpl.f(this.activity);
            Object homeAction = composerImpl.R();
            // The same reuse rule as above applies, but with action 1, which starts MainActivity
            // before finishing.
            if(activityChangedForHome || homeAction == empty) {
               homeAction = new FinishDialogAction(this.activity, 1);
               composerImpl.q0(homeAction);
            }

            Function0 onGoHome = (Function0)homeAction;
            composerImpl.q(false);
            ComposeSections.drawSection(this.title, this.message, onDismiss, onGoHome, composerImpl, 0);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         d0.r_2 composer = (d0.r_2)composerObject;
         androidx.compose.runtime.a_2 skippingComposer;
         if((((Number)changedObject).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.a_2)composer).F()) {
            skippingComposer.Z();
         } else {
            z0_2 marker = d0.v_2.a;
            p0.r_2 modifier = androidx.compose.foundation.layout.d_2.c(p0.o_2.b, 1.0F);
            s1_2 colorSchemeLocal = t0_2.a;
            T4_2.a(modifier, null, w0.A_2.c(((r0_2)((androidx.compose.runtime.a_2)composer).j(colorSchemeLocal)).C, 0.5F), 0L, 0.0F, 0.0F, null,
                    l0.p_2.e(276543268, new ScriptDialogContent(this.title, this.message, this.activity, 0), composer), composer, 12582918, 122);
         }

         return Unit.INSTANCE;
      }
      default: {
         d0.r_2 composer = (d0.r_2)composerObject;
         androidx.compose.runtime.a_2 skippingComposer;
         if((((Number)changedObject).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.a_2)composer).F()) {
            skippingComposer.Z();
         } else {
            z0_2 marker = d0.v_2.a;
            ThemePalettes.ProvideTheme(l0.p_2.e(-1647474017, new ScriptDialogContent(this.title, this.message, this.activity, 1), composer), composer, 6);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
