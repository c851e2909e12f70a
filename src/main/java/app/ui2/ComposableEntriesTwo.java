/*
 * Holds six entries created once at class load, each pairing a fixed integer key and false with a
 * lambda from WalletPageLambda or ScreenLambda.
 */
package app.ui2;

public final class ComposableEntriesTwo {
   public static final ComposableEntriesTwo INSTANCE = new ComposableEntriesTwo();
   public static final l0.o_2 composableEntry1;
   public static final l0.o_2 composableEntry2;
   public static final l0.o_2 composableEntry3;
   public static final l0.o_2 composableEntry4;
   public static final l0.o_2 composableEntry5;
   public static final l0.o_2 composableEntry6;

   static {
      composableEntry1 = new l0.o_2(1110778440, false, WalletPageLambda.cancelTextButtonAlt);
      composableEntry2 = new l0.o_2(-1331364939, false, WalletPageLambda.confirmWithdrawButtonAlt);
      // Entries three to five draw on ScreenLambda, while the others use WalletPageLambda members;
      // each key is distinct within this class.
      composableEntry3 = new l0.o_2(-769073915, false, ScreenLambda.withdrawConfirmTitle);
      composableEntry4 = new l0.o_2(1061639478, false, ScreenLambda.withdrawApplyTitle);
      composableEntry5 = new l0.o_2(1098130280, false, ScreenLambda.withdrawAmountPrompt);
      composableEntry6 = new l0.o_2(-1498979141, false, WalletPageLambda.submitRequestButtonAlt);
   }
}
