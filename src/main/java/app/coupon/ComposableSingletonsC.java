/*
 * Keeps one ComposableLambda around RedeemSlots.itemSlot, built in the static initializer under a
 * fixed key so every caller shares the same instance.
 */
package app.coupon;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsC {
    public static final ComposableSingletonsC INSTANCE = new ComposableSingletonsC();
    public static final ComposableLambda lambdaCache;

    static {
        RedeemSlots itemSlot = RedeemSlots.itemSlot;
        lambdaCache = new ComposableLambda(-1572549870, false, itemSlot);
    }
}
