/*
 * Holder of ten shared ComposableLambda instances, each created once at class load from a fixed
 * key, false, and a block from QuotaDefaultContent, MenuLabelContent, BillTitleItem or
 * ReimburseLambdas.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class QuotaComposables {
    public static final QuotaComposables INSTANCE = new QuotaComposables();
    public static final ComposableLambda defaultContent = new ComposableLambda(840637222, false, QuotaDefaultContent.INSTANCE);
    /**
     * Only ITEM_13 to ITEM_15 of MenuLabelContent are wrapped here. ITEM_16 is in
     * ExpenseComposables and ITEM_17 to ITEM_19 are in TaskComposableLambdas.
     */
    public static final ComposableLambda item14Content = new ComposableLambda(941512451, false, MenuLabelContent.ITEM_14);
    public static final ComposableLambda item15Content = new ComposableLambda(-178701000, false, MenuLabelContent.ITEM_15);
    public static final ComposableLambda billTitleContent = new ComposableLambda(1163703678, false, BillTitleItem.INSTANCE);
    /**
     * This field and the next four read from ReimburseLambdas, so loading this class also
     * initializes ReimburseLambdas.
     */
    public static final ComposableLambda unlinkedAccountsContent = new ComposableLambda(-1574335961, false, ReimburseLambdas.unlinkedAccountsItem);
    public static final ComposableLambda spacerContent = new ComposableLambda(-736212801, false, ReimburseLambdas.spacerItem);
    public static final ComposableLambda dividerContent = new ComposableLambda(-1945750749, false, ReimburseLambdas.dividerItem);
    public static final ComposableLambda deleteButtonContent = new ComposableLambda(1706815755, false, ReimburseLambdas.deleteTextButton);
    public static final ComposableLambda cancelButtonContent = new ComposableLambda(301624077, false, ReimburseLambdas.cancelTextButtonAlt);
    public static final ComposableLambda item13Content = new ComposableLambda(-431454062, false, MenuLabelContent.ITEM_13);
}
