/*
 * Renders one fixed title text inside a composable lambda. The lossVisible flag, captured at
 * construction, picks either a styled call or a plain call to Z.D5_2.b.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetLossRecordContent implements Function2 {
 public final boolean lossVisible;

 public AssetLossRecordContent(boolean z) {
  this.lossVisible = z;
 }

 @Override
 public final Object invoke(Object obj, Object obj2) {
  d0.r_2 composer =
          (d0.r_2) obj;
  // When the low two bits of the changed flags equal 2 (for example 2 or 6) and F() returns true,
  // Z() is called and nothing is emitted. Values such as 0 or 3 always go on to render.
  if ((((Number) obj2).intValue() & 3) == 2) {
   ComposerImpl composerImpl = (ComposerImpl) composer;
   if (composerImpl.F()) {
    composerImpl.Z();
    return Unit.INSTANCE;
   }
  }
  d0.z0_2 colorScheme =
          d0.v_2.a;
  boolean z15 =
          this.lossVisible;
  String str =
          "资产失效记录";
  // Both branches pass the same text. Each branch wraps its call in an f0/q(false) pair with its
  // own key, so a branch that opens a group must also close it.
  if (z15) {
   // styled title: custom size, weight and font family
   ComposerImpl composerImpl2 = (ComposerImpl) composer;
   composerImpl2.f0(1261304467);
   long color = V4.R3.b( 0x12);
   e1.L_2.b.getClass();
   e1.L_2 medium =
           e1.L_2.g;
   Z.D5_2.b( str, null,
           0L,
           color, medium,
           V4.R2_2.a(e1.w_2.a( 2131296261, null,  14)), 0L,
           null, null, 0L, 0, false, 0,
           0, null, null,
           composerImpl2, 199686, 0, 130966);
   composerImpl2.q(false);
  } else {
   ComposerImpl composerImpl3 = (ComposerImpl) composer;
   composerImpl3.f0(1261609290);
   Z.D5_2.b( str,
           null, 0L, 0L,
           null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
           composerImpl3,
           6, 0, 131070);
   composerImpl3.q(false);
  }
  return Unit.INSTANCE;
 }
}
