/*
 * Handles withdraw taps in three modes. Mode 0 checks the red-packet balance: it shows a tip when
 * withdrawing is refused, navigates to the redPacketWithdraw route when two text states are both
 * filled, and otherwise sets successState to true. Every other mode clears balanceState and starts
 * a WithdrawSubmitLambda unless withdrawingState is already true. The same fields hold different
 * value types depending on the mode.
 */
package app.ui2;

import android.content.Context;

import com.valnoto.monkeyai.data.remote.RedPacketBalanceData;

import app.capture.CommonUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class WithdrawClickAction implements Function0 {
 public final d0.u0_2 successState;
 public final j3.I_2 navigator;
 public final d0.u0_2 balanceState;
 public final d0.u0_2 withdrawingState;
 public final Context context;
 public final d0.u0_2 passwordState;
 public final int mode;

 /**
  * Always mode 0. Here balanceState must hold RedPacketBalanceData, and withdrawingState and
  * passwordState must hold Strings, because case 0 casts them to those types.
  */
 public WithdrawClickAction(Context context, j3.I_2 navController, d0.u0_2 mutableState2, d0.u0_2 mutableState22, d0.u0_2 mutableState23, d0.u0_2 mutableState24) {
  mode = 0;
  this.context = context;
  this.navigator = navController;
  this.balanceState = mutableState2;
  this.withdrawingState = mutableState22;
  this.passwordState = mutableState23;
  this.successState = mutableState24;
 }


 /**
  * For any mode other than 0, balanceState and withdrawingState must hold Boolean values. If this
  * constructor is given mode 0, the casts of case 0 apply instead.
  */
 public WithdrawClickAction(int i, Context context, d0.u0_2 mutableState2, d0.u0_2 mutableState22, d0.u0_2 mutableState23, d0.u0_2 mutableState24, j3.I_2 navController) {
  this.mode = i;
  this.balanceState = mutableState2;
  this.withdrawingState = mutableState22;
  this.context = context;
  this.passwordState = mutableState23;
  this.navigator = navController;
  this.successState = mutableState24;
 }

 @Override // kotlin.jvm.functions.Function0
 public final Object invoke() {
    switch (this.mode) {
         case 0:
                // A tip that is empty or only whitespace falls back to the fixed message, so a
                // refused withdrawal always shows some text.
                if (!((RedPacketBalanceData) this.balanceState.getValue()).getCanWithdraw()) {
                    String withdrawTip = ((RedPacketBalanceData) this.balanceState.getValue()).getWithdrawTip();
                    String str = StringsKt.isBlank(withdrawTip) ?
                            "再完成记账或邀请好友即可提现" : withdrawTip;
                    Context context = this.context;
                    CommonUtilsKt.showMessage(context, str);
                } else if (((String) this.withdrawingState.getValue()).length() > 0 && ((String) this.passwordState.getValue()).length() > 0) {
                   j3.I_2 navController = this.navigator;
                    j3.w_2.c(navController, "redPacketWithdraw");
                } else {
                    Boolean bool = Boolean.TRUE;
                    this.successState.setValue(bool);
                }
                return Unit.INSTANCE;

         case 1:
             // submit once: the flag blocks repeated taps while the request runs
             this.balanceState.setValue(Boolean.FALSE);
             if (!((Boolean) this.withdrawingState.getValue()).booleanValue()) {
              // The flag is set to true before U4.S_2.c is called, so any later invoke sees true
              // and skips the launch.
              this.withdrawingState.setValue(Boolean.TRUE);
              K6.d_2 dispatchers = D6.V_2.a;
              U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new WithdrawSubmitLambda(this.context, this.passwordState, this.navigator, this.successState, this.withdrawingState, null, 0), 3);
             }
             return Unit.INSTANCE;
         default:
             // Same as mode 1, except that WithdrawSubmitLambda receives 1 instead of 0 as its
             // last argument.
             this.balanceState.setValue(Boolean.FALSE);
             if (!((Boolean) this.withdrawingState.getValue()).booleanValue()) {
              this.withdrawingState.setValue(Boolean.TRUE);
              K6.d_2 dispatchers22 = D6.V_2.a;
              U4.S_2.c(D6.E_2.a(K6.c_2.b), null, new WithdrawSubmitLambda(this.context, this.passwordState, this.navigator, this.successState, this.withdrawingState, null, 1), 3);
             }
             return Unit.INSTANCE;
    }
 }
}
