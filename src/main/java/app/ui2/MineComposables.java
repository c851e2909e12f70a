/*
 * Holds five named static l0.o_2 wrappers built once at class load. Each pairs a fixed integer key
 * with a TextItemContent constant or with a LedgerLambdas empty-record item. The names (header,
 * balance, card, list, footer) do not describe what they wrap: balanceSlot, for example, holds the
 * no-invalid-records item. Read the initializer before reusing a slot.
 */
package app.ui2;

public final class MineComposables {
    public static final MineComposables INSTANCE = new MineComposables();
    public static final l0.o_2 headerSlot;
    public static final l0.o_2 balanceSlot;
    public static final l0.o_2 cardSlot;
    public static final l0.o_2 listSlot;
    public static final l0.o_2 footerSlot;

    static {
        TextItemContent enterPhone = TextItemContent.ENTER_PHONE;
        headerSlot = new l0.o_2(-1459761076, false, enterPhone);
        LedgerLambdas noInvalidRecordsItem = LedgerLambdas.noInvalidRecordsItem;
        balanceSlot = new l0.o_2(-1213883412, false, noInvalidRecordsItem);
        LedgerLambdas noAuthRecordsItem = LedgerLambdas.noAuthRecordsItem;
        cardSlot = new l0.o_2(395824955, false, noAuthRecordsItem);
        TextItemContent view = TextItemContent.VIEW;
        listSlot = new l0.o_2(1511630920, false, view);
        TextItemContent viewerPhone = TextItemContent.VIEWER_PHONE;
        footerSlot = new l0.o_2(-802174297, false, viewerPhone);
        TextItemContent enterPartnerPhone = TextItemContent.ENTER_PARTNER_PHONE;
        new l0.o_2(-1434151103, false, enterPartnerPhone);
    }
}
