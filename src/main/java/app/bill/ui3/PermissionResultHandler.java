/*
 * Handles the boolean outcome of a permission request by resuming the action that was waiting for
 * it. A pending pick goes first and opens the video picker; otherwise a pending upload is passed,
 * with every stored state, the scope, the callback and the mode, to QuotaDialogs.startVideoUpload.
 * A denial clears both pending flags and shows a message.
 */
package app.bill.ui3;

import app.ui3.QuotaDialogs;
import app.capture.CommonUtilsKt;

import android.content.Context;

import app.compose.runtime.r0_2;
import app.compose.runtime.s0_2;
import app.compose.runtime.t0_2;
import app.compose.runtime.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultHandler implements Function1 {
   public final c.j_2 videoPicker;
   public final Context context;
   public final u0_2 pickRequested;
   public final u0_2 uploadRequested;
   public final D6.D_2 scope;
   public final u0_2 uploadState;
   public final t0_2 progressState;
   public final s0_2 counterState;
   public final u0_2 resultState;
   public final u0_2 messageState;
   public final r0_2 timeState;
   public final Function1 onResult;
   public final int mode;

   public PermissionResultHandler(c.j_2 videoPicker, Context context, u0_2 pickRequested, u0_2 uploadRequested, D6.D_2 scope, u0_2 uploadState, t0_2 progressState, s0_2 counterState, u0_2 resultState, u0_2 messageState, r0_2 timeState,
         Function1 onResult, int mode) {
      this.videoPicker = videoPicker;
      this.context = context;
      this.pickRequested = pickRequested;
      this.uploadRequested = uploadRequested;
      this.scope = scope;
      this.uploadState = uploadState;
      this.progressState = progressState;
      this.counterState = counterState;
      this.resultState = resultState;
      this.messageState = messageState;
      this.timeState = timeState;
      this.onResult = onResult;
      this.mode = mode;
   }

   // Continues the pending pick or upload once the permission result arrives.
   @Override
   public final Object invoke(Object result) {
      // The result must be a non-null Boolean; unboxing null would throw NullPointerException.
      boolean granted = (Boolean) result;
      Context context = this.context;
      u0_2 pickRequested = this.pickRequested;
      u0_2 uploadRequested = this.uploadRequested;
      if (granted) {
         // Pick wins when both flags are true: only the pick flag is cleared here, so the upload
         // flag stays set.
         if ((Boolean) pickRequested.getValue()) {
            pickRequested.setValue(Boolean.FALSE);
            // The picker accepts only MP4 and QuickTime video types.
            String[] mimeTypes = {"video/mp4", "video/quicktime"};
            this.videoPicker.a(mimeTypes);
         } else if ((Boolean) uploadRequested.getValue()) {
            uploadRequested.setValue(Boolean.FALSE);
            // The upload flag is cleared before the call, so the same pending upload is not
            // resumed twice.
            QuotaDialogs.startVideoUpload(context, this.scope, this.uploadState, this.progressState, this.counterState, this.resultState, this.messageState, this.timeState, this.onResult, this.mode);
         }
      } else {
         // Clearing both flags means a later grant resumes neither action.
         Boolean cleared = Boolean.FALSE;
         pickRequested.setValue(cleared);
         uploadRequested.setValue(cleared);
         CommonUtilsKt.showMessage(context, "需要视频读取权限才能上传录屏文件");
      }
      return Unit.INSTANCE;
   }
}
