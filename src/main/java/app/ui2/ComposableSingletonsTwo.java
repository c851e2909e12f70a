/*
 * Holds one static ComposableLambda, created at class load from a fixed key, false and
 * MenuLabelContent.ITEM_3.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsTwo {
    public static final ComposableSingletonsTwo INSTANCE = new ComposableSingletonsTwo();

    public static final ComposableLambda lambda1 = new ComposableLambda(1176126540, false, MenuLabelContent.ITEM_3);
}
