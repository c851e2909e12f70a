/*
 * Keeps two ComposableLambdas built once at class load, each under its own fixed key. lambdaCache
 * wraps RedeemSlots.inviteCodeButton and lambdaCacheB wraps RedeemSlots.copyButton.
 */
package app.coupon;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsD {
    public static final ComposableSingletonsD INSTANCE = new ComposableSingletonsD();
    public static final ComposableLambda lambdaCache;
    public static final ComposableLambda lambdaCacheB;

    static {
        RedeemSlots inviteCodeSlot = RedeemSlots.inviteCodeButton;
        lambdaCache = new ComposableLambda(-1567660853, false, inviteCodeSlot);
        RedeemSlots copySlot = RedeemSlots.copyButton;
        lambdaCacheB = new ComposableLambda(825326388, false, copySlot);
    }
}
