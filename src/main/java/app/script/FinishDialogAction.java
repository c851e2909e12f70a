/*
 * Function0 run by the script dialog's buttons. Every call first clears
 * ScriptOverlayController.errorState with h(null). Action 0 then only finishes the dialog
 * activity. Any other action starts MainActivity in a new task, clearing the activities above it,
 * and then finishes the dialog.
 */
package app.script;

import android.content.Intent;

import com.valnoto.monkeyai.MainActivity;
import com.valnoto.monkeyai.ui.aiscript.ScriptDialogActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishDialogAction implements Function0 {
   public final int action;
   public final ScriptDialogActivity activity;

   public FinishDialogAction(ScriptDialogActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final Object invoke() {
      switch(this.action) {
      case 0:
         ScriptOverlayController.errorState.h(null);
         this.activity.finish();
         return Unit.INSTANCE;
      // Every nonzero action lands here, including the 1 that ScriptDialogContent passes for its
      // second callback.
      default:
         ScriptOverlayController.errorState.h(null);
         ScriptDialogActivity activity = this.activity;
         Intent intent = new Intent(activity, MainActivity.class);
         // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
         intent.addFlags(335544320);
         activity.startActivity(intent);
         activity.finish();
         return Unit.INSTANCE;
      }
   }
}
