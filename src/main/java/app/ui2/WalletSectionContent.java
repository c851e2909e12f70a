/*
 * Renders one of three layouts chosen by mode. Modes 0 and 1 build a top bar through Z.B_2.c with
 * a navigation slot and a NavItemClick slot. The default mode builds a Z.C3.b container around a
 * BillScreenLambda. The Object fields change type with the constructor, so each mode only works
 * with values from the matching constructor. The long amount serves as the bar color in modes 0
 * and 1, and as an argument to Z.C3.b otherwise.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.ComposerImpl;

import app.chat.ui.AiChatBillingViewModel;
import app.chat.ui.BillScreenLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WalletSectionContent
        implements Function2 {
 public final long amount;
 public final Object context;
 /**
  * Declared as d0.r1_2, but the second constructor stores a d0.u0_2 here, and modes 0 and 1 cast
  * it back to that type.
  */
 public final d0.r1_2 balanceState;
 public final Object viewModel;
 public final Object walletState;
 public final boolean visible;
 public final int mode;

 /**
  * Always sets mode 2. viewModel holds a D6.D_2, context a Z.U1_2 and walletState the
  * AiChatBillingViewModel, which matches the casts in the default branch.
  */
 public WalletSectionContent(long j, boolean z, D6.D_2 coroutineScope, Z.U1_2 zVar, AiChatBillingViewModel aiChatBillingViewModel, d0.u0_2 mutableState2) {
  mode = 2;
  amount = j;
  visible = z;
  viewModel = coroutineScope;
  context = zVar;
  walletState = aiChatBillingViewModel;
  balanceState = mutableState2;
 }

 @Override // kotlin.jvm.functions.Function2
 public final Object invoke(Object obj, Object obj2) {
  d0.r_2 composer = (d0.r_2) obj;
  int intValue = ((Number) obj2).intValue();
  switch (mode) {
   case 0:
    // With the low two flag bits equal to 2 and F() true, Z() is called and the bar is not built.
    if ((intValue & 3) == 2) {
     ComposerImpl composerImpl = (ComposerImpl) composer;
     if (composerImpl.F()) {
      composerImpl.Z();
      return Unit.INSTANCE;
     }
    }
    d0.z0_2 colorScheme = d0.v_2.a;
    l0.o_2 cachedLambda1 = ComposableSingletons3.INSTANCE.cachedLambda1;
    l0.o_2 icon = l0.p_2.e(-1204163795, new ActivityUrlUpdateAction((j3.I_2) viewModel, visible, 20), composer);
    l0.o_2 leadingContent = l0.p_2.e(-81609628, new NavItemClick((Context) context, (d0.u0_2) walletState, (d0.u0_2) balanceState, visible, 1), composer);
    float f = Z.K5_2.a;
    ComposerImpl composerImpl2 = (ComposerImpl) composer;
    composerImpl2.f0(1654312916);
    // While visible, the captured long is the bar color. When not visible, it is replaced by field
    // b of the value read through j(Z.t0_2.a).
    long color = amount;
    if (!visible) {
     color = ((Z.r0_2) composerImpl2.j(Z.t0_2.a)).b;
    }
    composerImpl2.q(false);
    Z.B_2.c(cachedLambda1, null, icon, leadingContent, 0.0f, null, Z.K5_2.c(color, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
    break;
   case 1:
    // Same layout as mode 0, except it uses DialogComposables2.firstLambda as the title slot, a
    // BackButtonContent with 8 and a NavItemClick with 3 instead of 1.
    if ((intValue & 3) == 2) {
     ComposerImpl composerImpl3 = (ComposerImpl) composer;
     if (composerImpl3.F()) {
      composerImpl3.Z();
      return Unit.INSTANCE;
     }
    }
    d0.z0_2 colorScheme2 = d0.v_2.a;
    DialogComposables2 dialogComposables2 = DialogComposables2.instance;
    dialogComposables2.getClass();
    l0.o_2 cachedLambdaFirst = DialogComposables2.firstLambda;
    l0.o_2 icon2 = l0.p_2.e(-305108072, new BackButtonContent((j3.I_2) viewModel, visible, 8), composer);
    l0.o_2 leadingContent2 = l0.p_2.e(1489869071, new NavItemClick((Context) context, (d0.u0_2) walletState, (d0.u0_2) balanceState, visible, 3), composer);
    float f2 = Z.K5_2.a;
    ComposerImpl composerImpl4 = (ComposerImpl) composer;
    composerImpl4.f0(461952350);
    long color2 = amount;
    if (!visible) {
     color2 = ((Z.r0_2) composerImpl4.j(Z.t0_2.a)).b;
    }
    composerImpl4.q(false);
    Z.B_2.c(cachedLambdaFirst, null, icon2, leadingContent2, 0.0f, null, Z.K5_2.c(color2, 0L, 0L, 0L, composerImpl4, 30), composerImpl4, 3462, 178);
    break;
   default:
    if ((intValue & 3) == 2) {
     ComposerImpl composerImpl5 = (ComposerImpl) composer;
     if (composerImpl5.F()) {
      composerImpl5.Z();
      return Unit.INSTANCE;
     }
    }
    d0.z0_2 colorScheme3 = d0.v_2.a;
    m1.g_2 biasAlignment = m1.h_2.b;
    p0.r_2 modifierWidth2 = androidx.compose.foundation.layout.d_2.s(p0.o_2.b, 280);
    // Here balanceState is passed without a cast, while viewModel, context and walletState are
    // cast to the types the mode-2 constructor stores.
    l0.o_2 function2 = l0.p_2.e(274752159, new BillScreenLambda(visible, (D6.D_2) viewModel, (Z.U1_2) context, (AiChatBillingViewModel) walletState, balanceState, 0), composer);
    Z.C3.b( 0.0f, 1572870, amount, 0L,
            null,
            composer,
            function2,
            modifierWidth2,
    null);
  }
  return Unit.INSTANCE;
 }

 /**
  * Accepts any mode. Modes 0 and 1 cast viewModel to j3.I_2 and context to Context, which are the
  * types this constructor stores there.
  */
 public WalletSectionContent(boolean z, long j, j3.I_2 navController, Context context, d0.u0_2 mutableState2, d0.u0_2 mutableState22, int i) {
  mode = i;
  visible = z;
  amount = j;
  viewModel = navController;
  this.context = context;
  walletState = mutableState2;
  balanceState = mutableState22;
 }
}
