/*
 * Holds a single shared ComposableLambda, created once when the class loads, that wraps
 * CouponUnlockContent.instance under a fixed key.
 */
package app.coupon;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsA {
    public static final ComposableSingletonsA INSTANCE = new ComposableSingletonsA();
    public static final ComposableLambda lambdaCache = new ComposableLambda(-1324701200, false, CouponUnlockContent.instance);
}
