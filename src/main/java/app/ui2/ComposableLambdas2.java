/*
 * Shares five ContentLambda instances, one over ScreenLambda content and four over
 * WalletPageLambda content, all built once at class initialisation.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

// Composable content singletons, each keyed by its group hash
public final class ComposableLambdas2 {
    public static final ComposableLambdas2 INSTANCE = new ComposableLambdas2();
    /**
     * The key passed to each ContentLambda equals the number in its field name and in the wrapped
     * content's name, with Minus standing for a negative sign.
     */
    public static final ContentLambda lambda1699193260 = new ContentLambda(1699193260, false, ScreenLambda.content1699193260);
    public static final ContentLambda lambda533911249 = new ContentLambda(533911249, false, WalletPageLambda.content533911249);
    public static final ContentLambda lambda113792304 = new ContentLambda(113792304, false, WalletPageLambda.content113792304);
    public static final ContentLambda lambdaMinus306326641 = new ContentLambda(-306326641, false, WalletPageLambda.contentMinus306326641);
    public static final ContentLambda lambdaMinus1114918680 = new ContentLambda(-1114918680, false, WalletPageLambda.contentMinus1114918680);
}
