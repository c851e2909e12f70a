/*
 * Holds one entry built at class load from a fixed key, false and AssetSummaryRow.INSTANCE.
 */
package app.ui2;

public final class ComposableEntryHolder {
   public static final ComposableEntryHolder INSTANCE = new ComposableEntryHolder();
   public static final l0.o_2 composableEntry = new l0.o_2(1915613985, false, AssetSummaryRow.INSTANCE);
}
