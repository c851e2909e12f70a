/*
 * Composable content selected by action. Action 0 calls ScriptScreens.showPersonalScripts and any
 * other value calls showPublicScripts, each with the stored view model and callback.
 */
package app.script;

import app.ui3.ScriptScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScriptStepAction implements Function2 {
   public final int action;
   public final Function1 callback;
   public final ScriptViewModel viewModel;

   public ScriptStepAction(ScriptViewModel viewModel, Function1 callback, int changedFlags, int action) {
      this.action = action;
      this.viewModel = viewModel;
      this.callback = callback;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.action) {
      case 0: {
         d0.r_2 composer = (d0.r_2)composerObject;
         ((Integer)changedObject).intValue();
         // The incoming changed value is unboxed but not forwarded. The flags passed on are the
         // result of B_2.k(1).
         int changed = app.compose.runtime.B_2.k(1);
         ScriptScreens.showPersonalScripts(this.viewModel, this.callback, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         d0.r_2 composer = (d0.r_2)composerObject;
         ((Integer)changedObject).intValue();
         int changed = app.compose.runtime.B_2.k(1);
         ScriptScreens.showPublicScripts(this.viewModel, this.callback, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
