/*
 * Holds one static ComposableLambda, built at class load from a fixed key, false and
 * MenuLabelContent.ITEM_6.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsFive {
    public static final ComposableSingletonsFive INSTANCE = new ComposableSingletonsFive();

    public static final ComposableLambda lambda1 = new ComposableLambda(-358511380, false, MenuLabelContent.ITEM_6);
}
