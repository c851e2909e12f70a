/*
 * Holds ten named static l0.o_2 wrappers, all built once in the static initializer. Each one pairs
 * a fixed integer key and false with a content object from LedgerLambdas, TextItemContent or
 * ExportSuccessText. Callers read the named fields. The field names do not describe what they wrap
 * (headerSlot holds a close button, balanceSlot a copy-link button), so check the initializer
 * before choosing a slot.
 */
package app.ui2;

public final class AssetComposables {
    public static final AssetComposables INSTANCE = new AssetComposables();
    public static final l0.o_2 headerSlot;
    public static final l0.o_2 balanceSlot;
    public static final l0.o_2 rowSlot;
    public static final l0.o_2 cardSlot;
    public static final l0.o_2 listSlot;
    public static final l0.o_2 footerSlot;
    public static final l0.o_2 dialogSlot;
    public static final l0.o_2 emptySlot;
    public static final l0.o_2 tipSlot;
    public static final l0.o_2 buttonSlot;

    static {
        LedgerLambdas closeButton = LedgerLambdas.closeButton;
        // Every wrapper built here gets a different integer literal as its key, so a new slot
        // should also get a key not used elsewhere in this class.
        headerSlot = new l0.o_2(2021574800, false, closeButton);
        LedgerLambdas copyLinkOutlinedButton = LedgerLambdas.copyLinkOutlinedButton;
        balanceSlot = new l0.o_2(-720820659, false, copyLinkOutlinedButton);
        TextItemContent dataExport = TextItemContent.DATA_EXPORT;
        rowSlot = new l0.o_2(-1439154152, false, dataExport);
        LedgerLambdas exportButton = LedgerLambdas.exportButton;
        cardSlot = new l0.o_2(-2110858723, false, exportButton);
        LedgerLambdas spacerItem24 = LedgerLambdas.spacerItem24;
        listSlot = new l0.o_2(-912828817, false, spacerItem24);
        LedgerLambdas noMoreRecordsItem = LedgerLambdas.noMoreRecordsItem;
        footerSlot = new l0.o_2(759114200, false, noMoreRecordsItem);
        LedgerLambdas confirmButton = LedgerLambdas.confirmButton;
        dialogSlot = new l0.o_2(-1578545288, false, confirmButton);
        TextItemContent tabsHeader = TextItemContent.TABS_HEADER;
        emptySlot = new l0.o_2(1560005509, false, tabsHeader);
        // tipSlot wraps the ExportSuccessText singleton, the export message text, instead of a
        // LedgerLambdas or TextItemContent entry.
        tipSlot = new l0.o_2(2033524452, false, ExportSuccessText.INSTANCE);
        LedgerLambdas copyLinkButton = LedgerLambdas.copyLinkButton;
        buttonSlot = new l0.o_2(-387395749, false, copyLinkButton);
        TextItemContent contentList = TextItemContent.CONTENT_LIST;
        new l0.o_2(551033067, false, contentList);
    }
}
