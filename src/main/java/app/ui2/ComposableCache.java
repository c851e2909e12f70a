/*
 * Holds a singleton INSTANCE and one shared ComposableLambda, built once from a fixed integer,
 * false and BottomBarSource.instance.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableCache {
    public static final ComposableCache INSTANCE = new ComposableCache();

    public static final ComposableLambda composable = new ComposableLambda(1330035060, false, BottomBarSource.instance);

}
