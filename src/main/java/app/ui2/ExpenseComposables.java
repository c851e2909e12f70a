/*
 * Holder of three shared ComposableLambda instances, each built once at class load from a fixed
 * key, false, and a block from AccountTitleContent, MenuLabelContent or ReimburseLambdas.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ExpenseComposables {
    public static final ExpenseComposables INSTANCE = new ExpenseComposables();
    public static final ComposableLambda dividerAltContent;
    public static final ComposableLambda defaultContent = new ComposableLambda(-1699684244, false, AccountTitleContent.INSTANCE);
    public static final ComposableLambda item16Content = new ComposableLambda(76388809, false, MenuLabelContent.ITEM_16);

    static {
        dividerAltContent = new ComposableLambda(-1846321207, false, ReimburseLambdas.dividerItemAlt);
    }
}
