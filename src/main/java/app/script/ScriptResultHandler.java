/*
 * Callback run when a script finishes. It logs the outcome and updates ScriptOverlayController's
 * status text. It sets the view model's statusState to Finished or to an Error, then shows the
 * completion dialog with the collected count. In both cases it then passes a StartupLambda built
 * with the context to U4.S_2.c, together with d0_2.a(viewModel).
 */
package app.script;

import G6.b0_2;

import android.content.Context;

import androidx.lifecycle.d0_2;

import app.script2.ScriptCallback;

public final class ScriptResultHandler implements ScriptCallback {
   public final Context context;
   public final ScriptViewModel viewModel;

   public ScriptResultHandler(ScriptViewModel viewModel, Context context) {
      this.viewModel = viewModel;
      this.context = context;
   }

   public final void onScriptFinished(String error, boolean success) {
      ScriptViewModel viewModel = this.viewModel;
      b0_2 statusState = viewModel.statusState;
      j7.b_2 logger = j7.d_2.a;
      logger.b("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
      // The count is read once, before branching, so the log line and the dialog on either path
      // get the same value.
      int collectedCount = ((Number)ScriptOverlayController.collectedCountState.getValue()).intValue();
      if(success) {
         logger.g(d0.b_2.l(collectedCount, "🎉 [脚本执行完成] 执行成功，共采集 ", " 条数据"));
         ScriptOverlayController.updateStatus("🎉 脚本执行成功");
         statusState.h(Finished.INSTANCE);
         ScriptOverlayController.showCompletionDialog(collectedCount, null, true);
      } else {
         logger.e("💥 [脚本执行完成] 执行失败");
         logger.e("   失败原因: " + error);
         String prefix = "💥 脚本执行失败: ";
         // A null error becomes the same fallback text in both the status line and the Error
         // state. The dialog still receives the raw null, with false.
         String status = prefix.concat(error == null ? "未知错误" : error);
         ScriptOverlayController.updateStatus(status);
         statusState.i(null, new UiState.Error(error != null ? error : "未知错误"));
         ScriptOverlayController.showCompletionDialog(collectedCount, error, false);
      }

      U4.S_2.c(d0_2.a(viewModel), null, new StartupLambda(this.context, null, 0), 3);
      logger.b("========================================");
   }
}
