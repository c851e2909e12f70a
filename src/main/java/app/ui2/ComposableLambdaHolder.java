/*
 * Holds a singleton and one static ComposableLambda, which is built at class load from a
 * MenuLabelContent item.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableLambdaHolder {
    public static final ComposableLambdaHolder instance = new ComposableLambdaHolder();
    public static final ComposableLambda lambda = new ComposableLambda(-696272308, false, MenuLabelContent.ITEM_20);
}
