/*
 * Keeps one static ComposableLambda that wraps the shared NavBackStackEntryData instance under a
 * fixed key with the flag false.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class FallbackComposableLambda {
    public static final FallbackComposableLambda INSTANCE = new FallbackComposableLambda();
    public static final ComposableLambda lambda1 = new ComposableLambda(-1207326030, false, NavBackStackEntryData.INSTANCE);
}
