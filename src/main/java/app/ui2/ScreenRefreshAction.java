/*
 * Bumps a shared counter and then reruns one screen's refresh routine, chosen by caseIndex,
 * handing it the coroutine scope, context and the full set of page, data, loading, error, empty
 * and refresh states. Index 0 targets AssetAuthorizationScreens, 1 resets MainNavScreens results,
 * and any other value refreshes MainNavScreens2 content.
 */
package app.ui2;

import android.content.Context;

import app.ui3.AssetAuthorizationScreens;
import app.ui3.MainNavScreens;
import app.ui3.MainNavScreens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenRefreshAction implements Function0 {
   public final int caseIndex;
   public final d0.s0_2 counterHolder;
   public final D6.D_2 scope;
   public final d0.u0_2 dataState;
   public final d0.u0_2 loadingState;
   public final Context context;
   public final d0.u0_2 pageState;
   public final d0.s0_2 pageHolder;
   public final d0.u0_2 errorState;
   public final d0.u0_2 emptyState;
   public final d0.u0_2 refreshState;

   /**
    * Constructor parameter order differs from field order: pageHolder comes third, between scope
    * and dataState, and caseIndex last, so positional callers must match this signature.
    */
   public ScreenRefreshAction(d0.s0_2 counterHolder, D6.D_2 scope, d0.s0_2 pageHolder, d0.u0_2 dataState, d0.u0_2 loadingState, Context context, d0.u0_2 pageState, d0.u0_2 errorState, d0.u0_2 emptyState, d0.u0_2 refreshState, int caseIndex) {
      this.caseIndex = caseIndex;
      this.counterHolder = counterHolder;
      this.scope = scope;
      this.dataState = dataState;
      this.loadingState = loadingState;
      this.context = context;
      this.pageState = pageState;
      this.pageHolder = pageHolder;
      this.errorState = errorState;
      this.emptyState = emptyState;
      this.refreshState = refreshState;
   }

   @Override
   public final Object invoke() {
      d0.h1_2 counter;
      switch(this.caseIndex) {
      case 0:
         // counterHolder must really be a d0.h1_2 or the cast throws; its h() value plus one is
         // passed to i() before the refresh call, in every branch.
         counter = (d0.h1_2)this.counterHolder;
         counter.i(counter.h() + 1);
         // The refresh call gets counterHolder itself, not the incremented number, so it sees the
         // holder after the increment.
         AssetAuthorizationScreens.refreshAuthorizations(this.scope, this.counterHolder, this.dataState, this.loadingState, this.context, this.pageState, this.pageHolder, this.errorState, this.emptyState, this.refreshState, false);
         break;
      case 1:
         counter = (d0.h1_2)this.counterHolder;
         counter.i(counter.h() + 1);
         MainNavScreens.resetResults(this.scope, this.counterHolder, this.dataState, this.loadingState, this.context, this.pageState, this.pageHolder, this.errorState, this.emptyState, this.refreshState, false);
         break;
      default:
         counter = (d0.h1_2)this.counterHolder;
         counter.i(counter.h() + 1);
         MainNavScreens2.refreshContent(this.scope, this.counterHolder, this.dataState, this.loadingState, this.context, this.pageState, this.pageHolder, this.errorState, this.emptyState, this.refreshState, false);
      }

      return Unit.INSTANCE;
   }
}
