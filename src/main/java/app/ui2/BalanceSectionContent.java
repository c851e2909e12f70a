/*
 * Builds a top bar for a balance section and hands it to Z.B_2.c, using
 * IconComposables.firstLambda as the shared first slot. Both visible and enabled flow into
 * BackButtonContent2 together with the navigator. The preference, expanded state and enabled flag
 * flow into TopAppBarNavIcon, and enabled alone picks the bar color.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import app.capture.Preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceSectionContent implements Function2 {
 public final boolean enabled;
 public final boolean visible;
 public final j3.I_2 navigator;
 public final Preferences.StringPreference detailProvider;
 public final d0.u0_2 expandedState;

 public BalanceSectionContent(boolean z, boolean visible1, j3.I_2 navController, Preferences.StringPreference stringPreference, d0.u0_2 mutableState2) {
  this.enabled = z;
  this.visible = visible1;
  this.navigator = navController;
  this.detailProvider = stringPreference;
  this.expandedState = mutableState2;
 }

 @Override
 public final Object invoke(Object obj, Object obj2) {
  d0.r_2 composer = (d0.r_2) obj;
  // If the low two flag bits equal 2 and F() is true, Z() is called and nothing is built; any
  // other flag value renders the bar.
  if ((((Number) obj2).intValue() & 3) == 2) {
   ComposerImpl composerImpl = (ComposerImpl) composer;
   if (composerImpl.F()) {
    composerImpl.Z();
    return Unit.INSTANCE;
   }
  }
  d0.z0_2 colorScheme = d0.v_2.a;
  IconComposables iconComposables = IconComposables.instance;
  iconComposables.getClass();
  l0.o_2 cachedLambdaFirst = IconComposables.firstLambda;
  boolean z15 = this.visible;
  j3.I_2 navController =
          this.navigator;
  boolean z16 =
          this.enabled;
  // The visible flag comes before enabled here, the reverse of the field order. Keep this order
  // when changing the BackButtonContent2 call.
  l0.o_2 icon = l0.p_2.e(-1257376762, new BackButtonContent2(z15, z16, navController, 2), composer);
  l0.o_2 leadingContent = l0.p_2.e(-1316620099, new TopAppBarNavIcon(this.detailProvider, this.expandedState, this.enabled), composer);
  float f = Z.K5_2.a;
  ComposerImpl composerImpl2 = (ComposerImpl) composer;
  composerImpl2.f0(1381274100);
  long color;
  // When enabled, the color is the fixed w0.A_2.j value. Otherwise it is field b of the value read
  // through j(Z.t0_2.a), so the disabled bar follows that source.
  if (this.enabled) {
   w0.A_2.b.getClass();
   color = w0.A_2.j;
  } else {
   color =  ((Z.r0_2)
           composerImpl2.j(Z.t0_2.a)).b;
  }
  composerImpl2.q(false);
  Z.B_2.c(cachedLambdaFirst, null, icon, leadingContent, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
  return Unit.INSTANCE;
 }
}
