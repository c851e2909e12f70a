/*
 * Holds two ComposableLambda wrappers, one around ComposableBlockLambda's singleton and one around
 * LoadingItem's, each created once at class load and shared.
 */
package app.bill.ui2;

import composable.ComposableLambda;

public final class PreviewHolder {
    public static final PreviewHolder instance = new PreviewHolder();
    public static final ComposableLambda cachedBlockOne = new ComposableLambda(-1169354911, false, ComposableBlockLambda.instance);
    public static final ComposableLambda cachedBlockTwo = new ComposableLambda(-762784165, false, LoadingItem.instance);
}
