/*
 * Holds two static l0.o_2 wrappers built once at class load, each with its own fixed integer key:
 * dialogSlot wraps MenuLabelContent.dialogContent and buttonSlot wraps
 * ReimburseLambdas.createNowButton.
 */
package app.ui2;

public final class DialogComposables {
    public static final DialogComposables INSTANCE = new DialogComposables();
    public static final l0.o_2 dialogSlot;
    public static final l0.o_2 buttonSlot;

    static {
        MenuLabelContent dialogContent = MenuLabelContent.dialogContent;
        dialogSlot = new l0.o_2(1571818892, false, dialogContent);
        ReimburseLambdas createNowButton = ReimburseLambdas.createNowButton;
        buttonSlot = new l0.o_2(1302638906, false, createNowButton);
    }
}
