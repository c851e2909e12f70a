/*
 * Wraps a coroutine launch as a no-argument callback: each invoke builds a ChannelLoadJob from the
 * stored mode, context and two states and hands it to U4.S_2.c together with the stored scope.
 */
package app.bill.ui3;

import android.content.Context;

import app.share.ui.ChannelLoadJob;

import app.compose.runtime.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0 {
   public final D6.D_2 scope;
   public final int mode;
   public final Context context;
   public final u0_2 firstState;
   public final u0_2 secondState;

   public LaunchCoroutineAction(int mode, D6.D_2 scope, Context context, u0_2 firstState, u0_2 secondState) {
      this.scope = scope;
      this.mode = mode;
      this.context = context;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   // Starts the channel load job in the given scope.
   @Override
   public final Object invoke() {
      // A new job is built on every call, so repeated invokes each start their own load; the
      // trailing null is passed as the job's last constructor argument.
      ChannelLoadJob job = new ChannelLoadJob(this.mode, this.context, this.firstState, this.secondState, null);
      U4.S_2.c(this.scope, null, job, 3);
      return Unit.INSTANCE;
   }
}
