/*
 * Holds three singleton composable lambdas for the asset screen, wrapping content bodies from
 * MenuLabelContent and ReimburseLambdas. Each is built once at class load under its own fixed key.
 */
package app.ui2;

import l0.ComposableLambda;

public final class AssetComposables2 {
    public static final AssetComposables2 INSTANCE = new AssetComposables2();
    public static final ComposableLambda defaultLambda = new ComposableLambda(1360433326, false, MenuLabelContent.assetLabel);
    public static final ComposableLambda titleLambda = new ComposableLambda(-192092616, false, ReimburseLambdas.assetTitle);
    public static final ComposableLambda subtitleLambda = new ComposableLambda(1601038085, false, ReimburseLambdas.assetSubtitle);
}
