/*
 * Holds six l0.o_2 wrappers built once in the static initializer. Each is made from a fixed key,
 * false and a singleton content lambda from MenuLabelContent, WalletPageLambda or
 * ReimburseLambdas, so every reader gets the same instance. WalletSectionContent reads
 * cachedLambda1 as its title slot in mode 0.
 */
package app.ui2;

final public class ComposableSingletons3 {

    public static final l0.o_2 cachedLambda1;

    public static final l0.o_2 cachedLambda2;

    public static final l0.o_2 cachedLambda3;

    public static final l0.o_2 cachedLambda4;

    public static final l0.o_2 cachedLambda5;

    public static final l0.o_2 cachedLambda6;

    public static final ComposableSingletons3 INSTANCE = new ComposableSingletons3();

    static {
        MenuLabelContent item7 = MenuLabelContent.ITEM_7;
        cachedLambda1 = new l0.o_2(-1809938577, false, item7);
        WalletPageLambda noBookkeepingTaskItem = WalletPageLambda.noBookkeepingTaskItem;
        cachedLambda2 = new l0.o_2(-1078274193, false, noBookkeepingTaskItem);
        WalletPageLambda knownTextButton = WalletPageLambda.knownTextButton;
        cachedLambda3 = new l0.o_2(-527350860, false, knownTextButton);
        ReimburseLambdas dialogTextButton = ReimburseLambdas.dialogTextButton;
        cachedLambda4 = new l0.o_2(1003474067, false, dialogTextButton);
        MenuLabelContent item8 = MenuLabelContent.ITEM_8;
        cachedLambda5 = new l0.o_2(660246444, false, item8);
        ReimburseLambdas emptyStateItem = ReimburseLambdas.emptyStateItem;
        cachedLambda6 = new l0.o_2(-1677224524, false, emptyStateItem);
    }

}
