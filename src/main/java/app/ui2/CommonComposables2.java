/*
 * Creates three ComposableLambda constants at class load. Each has a fixed key and the false flag
 * and wraps shared content: the earnings-record text item, a 16-size spacer item and an earnings
 * footer item.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class CommonComposables2 {
    public static final CommonComposables2 INSTANCE = new CommonComposables2();
    public static final ComposableLambda firstLambda = new ComposableLambda(-659767028, false, TextItemContent.EARNINGS_RECORD);
    public static final ComposableLambda secondLambda = new ComposableLambda(-2003898571, false, LedgerLambdas.spacerItem16);
    public static final ComposableLambda thirdLambda = new ComposableLambda(1486377822, false, LedgerLambdas.earningsFooterItem);
}
