/*
 * Holds four entries built once at class load, each wrapping a WalletPageLambda member with a
 * fixed integer key and false.
 */
package app.ui2;

public final class ComposableEntries {
   public static final ComposableEntries INSTANCE = new ComposableEntries();
   public static final l0.o_2 composableEntry1;
   public static final l0.o_2 composableEntry2;
   public static final l0.o_2 composableEntry3;
   public static final l0.o_2 composableEntry4;

   static {
      composableEntry1 = new l0.o_2(-1944715042, false, WalletPageLambda.placeholderItem);
      composableEntry2 = new l0.o_2(614060200, false, WalletPageLambda.noRecordItem);
      composableEntry3 = new l0.o_2(440420031, false, WalletPageLambda.noRecordItemAlt);
      composableEntry4 = new l0.o_2(-565080717, false, WalletPageLambda.goWithdrawButton);
   }
}
