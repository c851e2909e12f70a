/*
 * Four static ComposableLambda instances created at class load. Each binds a fixed integer key and
 * false to a content object from ReimburseLambdas or MenuLabelContent for shared use.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class DialogComposables4 {
    public static final DialogComposables4 INSTANCE = new DialogComposables4();
    public static final ComposableLambda headerContent = new ComposableLambda(-470787915, false, ReimburseLambdas.cancelTextButton);
    public static final ComposableLambda topBarContent = new ComposableLambda(-1037273438, false, ReimburseLambdas.confirmWithdrawButton);
    public static final ComposableLambda titleContent = new ComposableLambda(1759043570, false, MenuLabelContent.ITEM_11);
    public static final ComposableLambda bodyContent = new ComposableLambda(1767198316, false, MenuLabelContent.ITEM_12);
}
