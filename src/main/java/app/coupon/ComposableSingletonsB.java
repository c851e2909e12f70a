/*
 * Keeps one ComposableLambda, built at class load with a fixed key, around the shared
 * CouponBanner.INSTANCE.
 */
package app.coupon;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsB {
    public static final ComposableSingletonsB INSTANCE = new ComposableSingletonsB();
    public static final ComposableLambda lambdaCache = new ComposableLambda(16118535, false, CouponBanner.INSTANCE);
}
