/*
 * Five static ComposableLambda instances, each pairing a fixed integer key and false with a
 * content object from MenuLabelContent or ReimburseLambdas. They are created once when the class
 * loads and shared by every caller.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableLambdas3 {
    public static final ComposableLambdas3 INSTANCE = new ComposableLambdas3();
    public static final ComposableLambda headerContent = new ComposableLambda(-1564988788, false, MenuLabelContent.ITEM_10);
    public static final ComposableLambda topBarContent = new ComposableLambda(1191806477, false, ReimburseLambdas.balanceWithdrawButton);
    public static final ComposableLambda titleContent = new ComposableLambda(1102841846, false, ReimburseLambdas.earningsRecordButton);
    public static final ComposableLambda bodyContent = new ComposableLambda(-400541226, false, ReimburseLambdas.balanceWithdrawThemedButton);
    public static final ComposableLambda footerContent = new ComposableLambda(3794303, false, ReimburseLambdas.earningsRecordThemedButton);
}
