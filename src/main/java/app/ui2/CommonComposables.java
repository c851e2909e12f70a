/*
 * Holds four static l0.o_2 wrappers built once at class load. Each pairs a fixed integer key with
 * TextItemContent.ASSET_DETAIL or with the LedgerLambdas divider, delete or adjust-balance entry.
 * The field names (header, title, card, footer) do not match the wrapped content, so read the
 * initializer to see what each slot shows.
 */
package app.ui2;

public final class CommonComposables {
    public static final CommonComposables INSTANCE = new CommonComposables();
    public static final l0.o_2 headerSlot;
    public static final l0.o_2 titleSlot;
    public static final l0.o_2 cardSlot;
    public static final l0.o_2 footerSlot;

    static {
        TextItemContent assetDetail = TextItemContent.ASSET_DETAIL;
        headerSlot = new l0.o_2(1246883665, false, assetDetail);
        LedgerLambdas dividerItem = LedgerLambdas.dividerItem;
        titleSlot = new l0.o_2(-586895457, false, dividerItem);
        LedgerLambdas deleteButton = LedgerLambdas.deleteButton;
        cardSlot = new l0.o_2(1091456976, false, deleteButton);
        LedgerLambdas adjustBalanceButton = LedgerLambdas.adjustBalanceButton;
        footerSlot = new l0.o_2(-1428819961, false, adjustBalanceButton);
    }
}
