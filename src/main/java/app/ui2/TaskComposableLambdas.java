/*
 * Holder of five shared ComposableLambda instances, all set in the static block at class load. Two
 * wrap ReimburseLambdas blocks and three wrap MenuLabelContent ITEM_17 to ITEM_19.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class TaskComposableLambdas {
    public static final TaskComposableLambdas INSTANCE = new TaskComposableLambdas();
    public static final ComposableLambda cancelButtonThirdContent;
    public static final ComposableLambda confirmWithdrawContent;
    public static final ComposableLambda item17Content;
    public static final ComposableLambda item18Content;
    public static final ComposableLambda item19Content;

    static {
        // The static block runs once, before any field here can be read, and gives each lambda a
        // fixed key and false.
        cancelButtonThirdContent = new ComposableLambda(-2106145499, false, ReimburseLambdas.cancelTextButtonThird);
        confirmWithdrawContent = new ComposableLambda(-806938414, false, ReimburseLambdas.confirmWithdrawButtonAlt);
        item17Content = new ComposableLambda(1697693218, false, MenuLabelContent.ITEM_17);
        item18Content = new ComposableLambda(-581431268, false, MenuLabelContent.ITEM_18);
        item19Content = new ComposableLambda(1127118158, false, MenuLabelContent.ITEM_19);
    }
}
