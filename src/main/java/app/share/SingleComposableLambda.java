/*
 * Keeps one static ComposableLambda that wraps ButtonContent.CreateLedgerButton under a fixed key
 * with the flag false.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class SingleComposableLambda {
    public static final SingleComposableLambda INSTANCE = new SingleComposableLambda();
    public static final ComposableLambda lambda1 = new ComposableLambda(-866454964, false, ButtonContent.CreateLedgerButton);
}
