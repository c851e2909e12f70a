/*
 * Creates three ComposableLambda constants once, when the class loads. Each pairs a fixed integer
 * key and the false flag with shared content from TextItemContent or LedgerLambdas, so every
 * caller reuses the same instances.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ButtonComposables {
    public static final ButtonComposables INSTANCE = new ButtonComposables();
    public static final ComposableLambda firstLambda = new ComposableLambda(1742869068, false, TextItemContent.INVITE_RECORD);
    public static final ComposableLambda secondLambda = new ComposableLambda(-1020954251, false, LedgerLambdas.loadingIndicatorItem);
    public static final ComposableLambda thirdLambda = new ComposableLambda(-601483618, false, LedgerLambdas.noMoreDataFooterItem);
}
