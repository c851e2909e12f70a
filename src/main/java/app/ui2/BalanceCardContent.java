/*
 * Builds a top bar for a balance card and hands it to Z.B_2.c. The bar has three slots: the shared
 * DialogComposables.dialogSlot, a BackButtonContent built from the navigator and enabled flag, and
 * a TopAppBarActions built from the string preference, expanded state and flag. The bar colors
 * also depend on the enabled flag.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import app.capture.Preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceCardContent implements Function2 {
 public final boolean enabled;
 public final j3.I_2 navigator;
 public final Preferences.StringPreference detailProvider;
 public final d0.u0_2 expandedState;

 public BalanceCardContent(boolean z, j3.I_2 navController, Preferences.StringPreference stringPreference, d0.u0_2 mutableState2) {
  this.enabled = z;
  this.navigator = navController;
  this.detailProvider = stringPreference;
  this.expandedState = mutableState2;
 }

 @Override
 public final Object invoke(Object obj, Object obj2) {
  d0.r_2 composer = (d0.r_2) obj;
  // If the low two flag bits equal 2 and F() is true, Z() is called and the method returns without
  // building the bar.
  if ((((Number) obj2).intValue() & 3) == 2) {
   ComposerImpl composerImpl = (ComposerImpl) composer;
   if (composerImpl.F()) {
    composerImpl.Z();
    return Unit.INSTANCE;
   }
  }
  d0.z0_2 colorScheme = d0.v_2.a;
  DialogComposables dialogComposables = DialogComposables.instance;
  dialogComposables.getClass();
  l0.o_2 cachedLambdaFirst = DialogComposables.dialogSlot;
  boolean z15 =
          this.enabled;
  j3.I_2 navController = this.navigator;
  // Each sub-lambda is wrapped by l0.p_2.e with its own fixed key and the current composer.
  l0.o_2 icon = l0.p_2.e(881987402, new BackButtonContent(z15, navController, 3), composer);
  l0.o_2 leadingContent = l0.p_2.e(-1119942783, new TopAppBarActions(this.detailProvider, this.expandedState, this.enabled), composer);
  float f = Z.K5_2.a;
  ComposerImpl composerImpl2 = (ComposerImpl) composer;
  composerImpl2.f0(-1860964411);
  long color;
  // When enabled, the color comes from a fixed literal passed to w0.i0_2.d. Otherwise it is field
  // b of the value read through j(Z.t0_2.a). Either way the choice sits inside its own f0/q(false)
  // group.
  if (this.enabled) {
   color = w0.i0_2.d(4294900457L);
  } else {
   color =  ((Z.r0_2)
           composerImpl2.j(Z.t0_2.a)).b;
  }
  composerImpl2.q(false);
  Z.B_2.c(cachedLambdaFirst, null, icon, leadingContent, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
  return Unit.INSTANCE;
 }
}
